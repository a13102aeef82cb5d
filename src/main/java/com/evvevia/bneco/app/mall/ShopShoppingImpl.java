/*
 * Presenter for the shop shopping screen. onCreate creates the HTTP APIs and requests the shop
 * info. onResume requests the cart count on every resume, so the badge is refreshed whenever the
 * screen comes back to the front. Each method reads the seller id from the host activity's intent,
 * so getMContext must be that Activity. Results are passed to the view through the
 * ShopShoppingView callbacks.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class ShopShoppingImpl extends BasePresenter<ShopShoppingView> implements ShopShoppingPresenter {

    private HomeAPI homeAPI;
    private OrderAPI orderAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
        // The APIs must exist before this call, which is why they are created first.
        getShopDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        getCartAmount();
    }

    private void getShopDetail() {
        String sellerId = ((Activity)getMContext()).getIntent().getStringExtra(ShopShoppingActivity.PARAMS_SELLER_ID);
        homeAPI.getShopInfo(sellerId, new MHttpResponseImpl<SellerInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, SellerInfoModel sellerInfoModel) {
                getView().setShopDetailData(sellerInfoModel);
            }
        });
    }

    public void getCartAmount() {
        String sellerId = ((Activity)getMContext()).getIntent().getStringExtra(ShopShoppingActivity.PARAMS_SELLER_ID);
        homeAPI.getCartAmount(1, sellerId, new MHttpResponseImpl<CartAmountModel>() {
            @Override
            public void onSuccessResult(int statusCode, CartAmountModel cartAmountModel) {
                getView().setShoppingCartData(cartAmountModel);
            }
        });
    }

    public void saveOrder(String id, int requestCode) {
        // On success the returned data goes to the confirm-order screen together with the caller's
        // request code, so that the result can be matched when it comes back.
        orderAPI.saveOrder(id, 1, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                Navigator navigator = new Navigator(getMContext());
                navigator.toConfirmOrder(saveOrderModel.getData(), requestCode);
            }
        });
    }
}
