/*
 * Callback through which the presenter hands loaded seller info to the screen.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.net.model.SellerInfoModel;

public interface ShopDetailView {

    void setShopDetailData(SellerInfoModel model);

}
