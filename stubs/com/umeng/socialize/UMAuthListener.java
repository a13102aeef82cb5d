// Stand-in for the Umeng social SDK (com.umeng.socialize.UMAuthListener): what a third-party sign-in reports.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** data: the user's profile on the platform ("uid", "name", "iconurl"). */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
