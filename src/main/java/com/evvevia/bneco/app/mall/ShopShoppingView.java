package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.SellerInfoModel;

/**
 * Callbacks the presenter uses to deliver shop details and the cart count to the screen;
 * ShopShoppingActivity implements both.
 */
public interface ShopShoppingView {
    void setShopDetailData(SellerInfoModel model);
    void setShoppingCartData(CartAmountModel cartAmountModel);
}
