/*
 * Presenter for the benefit detail screen. onCreate builds the HelpAPI client. getData loads the
 * detail for the id passed in the launching intent and hands it to the view's setData. give
 * submits a score and then triggers a refresh. onCreate must run before either call, and the
 * context must be the Activity that holds the intent.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.app.common.demo.DemoPresenter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class PublicBenefitDetailImpl extends BasePresenter<PublicBenefitDetailView>
    implements DemoPresenter {
  
  private HelpAPI helpAPI;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    helpAPI = new HelpAPI(getMContext());
  }
  
  public void getData(MRefreshViewUltraPtr refreshView, TextView tvSortPositive) {
    // The cast throws if the presenter's context is not an Activity. A missing "params_id" extra
    // yields null, which is passed to the API as is.
    String id = ((Activity) getMContext()).getIntent().getStringExtra("params_id");
    // The sort order comes from view state: 0 when the positive-sort view is selected, 1
    // otherwise.
    int sortId = 1;
    if (tvSortPositive.isSelected()) {
      sortId = 0;
    }
    helpAPI.getHelpDetail(id, sortId, new MHttpResponseImpl<HelpDetailModel>() {
      @Override
      public void onSuccessResult(int requestCode, HelpDetailModel helpDetailModel) {
        getView().setData(helpDetailModel);
      }
      
      // Runs after success or failure, so the pull-to-refresh indicator stops either way.
      @Override
      public void onFinish() {
        super.onFinish();
        refreshView.refreshComplete();
      }
    });
  }
  
  public void give(MRefreshViewUltraPtr refreshView, String score) {
    String id = ((Activity) getMContext()).getIntent().getStringExtra("params_id");
    helpAPI.give(id, score, new MHttpResponseImpl<StatusModel>() {
      @Override
      public void onSuccessResult(int requestCode, StatusModel helpDetailModel) {
        // Only a successful give restarts loading. On failure the screen keeps the data it already
        // shows.
        refreshView.autoRefresh();
      }
    });
  }
}
