/*
 * Presenter contract for the index mall screen; it declares no methods.
 */
package com.evvevia.bneco.app.main.indexMall;

public interface IndexMallPresenter {

}
