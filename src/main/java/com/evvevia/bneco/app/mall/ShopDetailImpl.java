/*
 * Presenter for the shop detail screen. On create it reads the seller id from the activity's
 * intent and requests the seller info through HomeAPI, handing the result to the view's
 * setShopDetailData. It also toggles the seller's collection through OtherAPI and updates the
 * given button from the server's answer.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class ShopDetailImpl extends BasePresenter<ShopDetailView> implements ShopDetailPresenter {

    private HomeAPI homeAPI;
    private OtherAPI otherAPI;
    private String sellerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        otherAPI = new OtherAPI(getMContext());
        // getMContext is cast to Activity here, so this presenter must run with an Activity
        // context.
        sellerId = ((Activity) getMContext()).getIntent().getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID);
        getShopDetail();
    }

    /**
     * 请求网络获取数据
     */
    private void getShopDetail() {
        String sellerId = ((Activity) getMContext()).getIntent().getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID);
        homeAPI.getShopInfo(sellerId, new MHttpResponseImpl<SellerInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, SellerInfoModel model) {
                getView().setShopDetailData(model);
            }
        });
    }

    public void collect(TextView tvCollect) {
        // A selected button means the seller is already collected, so the request asks to
        // uncollect; an unselected button asks to collect.
        boolean isCollection = true;
        if (tvCollect.isSelected()) {
            isCollection = false;
        }
        // The value 2 is sent as given, alongside the seller id stored in onCreate.
        otherAPI.collect(String.valueOf(sellerId), 2, isCollection, new MHttpResponseImpl<CollectModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectModel model) {
                // The server's status decides the final state, not the requested one. Status 1
                // shows the cancel text on the grey background; any other value shows the collect
                // text on the theme background.
                boolean isCollect = (model.getStatus() == 1);
                tvCollect.setSelected(isCollect);
                if (isCollect) {
                    tvCollect.setText("取消收藏");
                    tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_e6e6e6);
                } else {
                    tvCollect.setText("收藏店铺");
                    tvCollect.setBackgroundResource(R.drawable.shape_corner_2_bg_theme);
                }
            }
        });
    }
}
