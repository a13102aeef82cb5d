/*
 * Empty interface naming the presenter role that MessageImpl implements.
 */
package com.evvevia.bneco.app.main.me;

public interface MessagePresenter {
}
