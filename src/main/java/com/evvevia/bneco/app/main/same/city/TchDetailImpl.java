/*
 * Presenter for SameCityDetailActivity that loads one detail record by the id in the host
 * activity's params_tch_id extra and hands it to the view through setData. Replies are sent by
 * replyTch. On success, hideContentView clears the input, hides the reply panel and the keyboard,
 * and reloads the detail so the new reply appears.
 */
package com.evvevia.bneco.app.main.same.city;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvevia.bneco.app.mall.ShopDetailPresenter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.TchDetailModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;

public class TchDetailImpl extends BasePresenter<SameCityDetailActivity> implements ShopDetailPresenter{
  private TchAPI tchAPI;
  private String tchId = "";
  @Override
  public void onCreate(Bundle savedInstanceState) {
    tchAPI = new TchAPI(getMContext());
    // getMContext must be an Activity for this cast. If the extra is missing, tchId becomes null
    // instead of the initial empty string.
    tchId = ((Activity)getMContext()).getIntent().getStringExtra("params_tch_id");
    getShopDetail();
  }

  public void getShopDetail() {
    tchAPI.getTchDetail(tchId, new MHttpResponseImpl<TchDetailModel>() {
      @Override
      public void onSuccessResult(int statusCode, TchDetailModel tchDetailModel) {
        getView().setData(tchDetailModel);
      }
    });
  }

  public void replyTch(EditText editText, String commentId, View contentView) {
    String content = editText.getText().toString().trim();
    // The text is trimmed before sending, and an empty string is passed as the third argument.
    tchAPI.replyTch(tchId, commentId, "", content, new MHttpResponseImpl<Object>() {
      @Override
      public void onSuccessResult(int statusCode, Object statusModel) {
        hideContentView(editText, contentView);
      }
    });
  }

  public void hideContentView(EditText editText, View contentView) {
    editText.setText("");
    contentView.setVisibility(View.GONE);
    MKeyboardUtil.hideKeyboard(contentView);
    getShopDetail();
  }
}
