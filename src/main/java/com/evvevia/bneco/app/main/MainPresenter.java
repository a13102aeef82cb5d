/*
 * Contract for the main screen presenter; it declares no operations.
 */
package com.evvevia.bneco.app.main;

public interface MainPresenter {
}
