// Replaces com.blankj.utilcode.util.ScreenUtils (AndroidUtilCode): a small replacement written from the app's calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
