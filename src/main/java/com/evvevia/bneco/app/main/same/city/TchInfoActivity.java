/*
 * Shows an introduction screen for one record, fetched by the id in the PARAMS_ID extra. onCreateM
 * binds the views, sets up a hidden right header menu, creates TchAPI and calls getData once. The
 * success callback fills the icon, the title, a one-line summary and a web view. Only
 * onSuccessResult is handled, so a failed request leaves the views as the layout defines them.
 */
package com.evvevia.bneco.app.main.same.city;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.TchDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class TchInfoActivity extends BaseActivity {
  private TchAPI tchAPI;
  public static final String PARAMS_ID = "params_id";
  @BindView(R.id.tvHeaderTitle)
  TextView tvHeaderTitle;
  @BindView(R.id.ivIcon)
  ImageView ivIcon;
  @BindView(R.id.tvInfo)
  TextView tvInfo;
  @BindView(R.id.webView)
  MWebView webView;

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_header_tch_info;
  }

  @Override
  protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("简介");
    ButterKnife.bind(this);
    // The right menu icon is configured but kept hidden, and its click listener does nothing.
    headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
    headerViewAble.isShowMenuRightOneView(false);
    headerViewAble.setOnClickRightMenuOneListener(v -> {
    });
    tchAPI = new TchAPI(getMContext());
    getData();
  }

  private void getData() {
    String id = getIntent().getStringExtra(PARAMS_ID);
    tchAPI.getTchDetail(id, new MHttpResponseImpl<TchDetailModel>() {
      @Override
      public void onSuccessResult(int statusCode, TchDetailModel tchDetailModel) {
        GImageLoaderUtil.displayImage(ivIcon, tchDetailModel.getCreditimg());
        tvHeaderTitle.setText(tchDetailModel.getSocial_name());
        // The summary is a fixed prefix, the creation date, a full-width comma, a second fixed
        // label and the member count. For example, date D and count 30 give prefix + D + "，" +
        // label + 30.
        tvInfo.setText("创办" + tchDetailModel.getCreate_date() + "，" +"会员" +tchDetailModel.getMembercount());
        webView.loadUrlOrData(tchDetailModel.getAbstractX());
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Binds the @BindView fields again once the base class setup in super.onCreate has returned.
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

}
