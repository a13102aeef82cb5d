// Replaces com.blankj.utilcode.util.ConvertUtils (AndroidUtilCode): a small replacement written from the app's calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
