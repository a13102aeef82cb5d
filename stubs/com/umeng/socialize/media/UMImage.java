// Stand-in for the Umeng social SDK (com.umeng.socialize.media.UMImage): an image to share, by URL or resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
