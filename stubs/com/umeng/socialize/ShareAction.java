// Stand-in for the Umeng social SDK (com.umeng.socialize.ShareAction): sharing to WeChat/QQ. Their apps are not
// available here, so every share reports an error to its listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares the text and web page on the chosen platform: the platform's app is not available here. */
    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, UMShareAPI.PlatformUnavailable.of(platform));
    }
}
