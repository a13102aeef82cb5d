package com.evvevia.mandroidlib.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView: 地址以 http(s):// 开头时打开网页, 否则当作 html 内容显示
 */
public class MWebView extends WebView {

    public MWebView(Context context) {
        super(context);
        init();
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        setWebViewClient(new WebViewClient());
    }

    public void loadUrlOrData(String urlOrData) {
        if (urlOrData == null) {
            // Null becomes an empty string, so the call renders an empty page instead of failing
            // on trim.
            urlOrData = "";
        }
        String text = urlOrData.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            loadUrl(text);
        } else {
            loadData(text);
        }
    }

    /**
     * 显示 html 内容(图片按屏幕宽度缩放)
     */
    public void loadData(String html) {
        String content = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // loadDataWithBaseURL takes the markup as given, so the HTML needs no percent-encoding.
        loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
