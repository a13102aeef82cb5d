/*
 * The single action the home screen triggers to reload its data.
 */
package com.evvevia.bneco.app.main.home;

public interface HomePresenter {
     void onRefresh();
}
