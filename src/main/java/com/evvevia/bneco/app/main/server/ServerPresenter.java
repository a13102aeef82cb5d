/*
 * Single action the fragment triggers from pull-to-refresh to reload its page.
 */
package com.evvevia.bneco.app.main.server;

public interface ServerPresenter {
    void onRefresh();
}
