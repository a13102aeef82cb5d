/*
 * Presenter for the goods detail screen. In onCreate it builds the API clients, reads the goods id
 * from the launching intent and requests the details, which it passes to the view on success. Each
 * onResume refreshes the cart count badge. collect switches the collected state. All of these need
 * onCreate to have run first, because it creates the clients.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class GoodsDetailImpl extends BasePresenter<GoodsDetailView> implements GoodsDetailPresenter {
  /**
   * 首页API
   */
  private HomeAPI homeAPI;

  private OtherAPI otherAPI;

  private int goodsId;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    homeAPI = new HomeAPI(getMContext());
    otherAPI = new OtherAPI(getMContext());
    // If the intent has no extra, the id defaults to 0, and the detail request is still sent with
    // that value.
    goodsId = ((Activity) getMContext()).getIntent().getIntExtra("params_int_goods_id", 0);
    getGoodsDetail();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the badge catches up with cart changes made on other screens.
    getCartAmount();
  }

  /**
   * 商品详情
   */
  private void getGoodsDetail() {
    homeAPI.getGoodsDetail(goodsId, new MHttpResponseImpl<GoodsDetailModel>() {
      @Override
      public void onSuccessResult(int status, GoodsDetailModel model) {
        getView().setGoodsData(model);
      }
    });
  }

  @Override
  public void collect(final TextView tvCollect, Object collectionStatus) {
    // The state sent is the opposite of what the TextView shows now, and the view changes only
    // when the server's reply confirms it, where status 1 means collected.
    boolean build = !tvCollect.isSelected();
    otherAPI.collect(String.valueOf(goodsId), 1, build, new MHttpResponseImpl<CollectModel>() {
      @Override
      public void onSuccessResult(int statusCode, CollectModel data) {
        boolean tag = 1 == data.getStatus();
        tvCollect.setSelected(tag);
      }
    });

  }

  public void getCartAmount() {
    homeAPI.getCartAmount(new MHttpResponseImpl<CartAmountModel>() {
      @Override
      public void onSuccessResult(int status, CartAmountModel model) {
        getView().getBadgeView().setBadgeNumber(model.getData());
      }
    });
  }


}
