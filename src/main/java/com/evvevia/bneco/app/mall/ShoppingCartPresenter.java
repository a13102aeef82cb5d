/*
 * Empty marker interface implemented by the cart presenter; it declares no methods.
 */
package com.evvevia.bneco.app.mall;

public interface ShoppingCartPresenter {
}
