package com.evvevia.bneco.app.mall;

/**
 * Declares no methods; ShopShoppingImpl implements it.
 */
public interface ShopShoppingPresenter {
}
