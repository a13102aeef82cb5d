/*
 * Presenter for PromoteView that builds a UserAPI on creation and requests the user's
 * recommendation data once.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class PromoteImpl extends BasePresenter<PromoteView> {
  private UserAPI userAPI;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    userAPI = new UserAPI(getMContext());
    getData();
  }

  private void getData() {
    userAPI.getMyRecommend(new MHttpResponseImpl<MyRecommendModel>() {
      @Override
      public void onSuccessResult(int statusCode, MyRecommendModel myRecommendModel) {
        // Only a successful response reaches the view; no other outcome is handled here.
        getView().setData(myRecommendModel);
      }
    });
  }

}
