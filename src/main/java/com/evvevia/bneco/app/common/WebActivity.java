/*
 * Shows a web page whose URL and header title come from the launching Intent. Links followed
 * inside the page load in this same WebView.
 */
package com.evvevia.bneco.app.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 客户端跳转 h5 页面
 */
public class WebActivity extends BaseActivity {
    public static final String PARAMS_OPTION_TITLE = "params_option_title";
    public static final String PARAMS_URL_OR_DATA = "params_url_or_data";

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A default title, replaced in initWeb by the Intent's title extra.
        setHeaderTitle("查看详情");
        initWeb();
    }

    private void initWeb() {
        String title = getIntent().getStringExtra(PARAMS_OPTION_TITLE);
        String url = getIntent().getStringExtra(PARAMS_URL_OR_DATA);
        // Replaces the default title with the extra, even when the extra is absent.
        setHeaderTitle(title);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
