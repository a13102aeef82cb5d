// Stand-in for the Umeng social SDK (com.umeng.socialize.UMShareAPI): third-party sign-in. WeChat/QQ are not
// installed here, so every sign-in reports an error to its listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action number reported with a profile request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Signs in on the platform and reads the user's profile: the platform's app is not available here. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, PlatformUnavailable.of(platform));
    }

    /**
     * Hands back what the platform's app answered. No platform app is ever started here, so there is no
     * pending sign-in or share to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform app was started, nothing to finish
    }

    /** The error reported when a platform's app is not on this device. */
    static final class PlatformUnavailable {
        private PlatformUnavailable() {
        }

        static Throwable of(SHARE_MEDIA platform) {
            String name = platform == null ? "分享平台" : platform.getShowName();
            return new IllegalStateException(name + "不可用：未安装" + name + "客户端");
        }
    }
}
