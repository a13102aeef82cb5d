/*
 * Reads the display size in pixels from the context's resources, and the status bar height with a
 * density-based fallback.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class MScreenSizeUtil {

    private MScreenSizeUtil() {
    }

    /** 屏幕宽度(px) */
    public static int getMobileWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** 屏幕高度(px) */
    public static int getMobileHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 状态栏高度(px) */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name; valid resource ids are positive, so 0 means it was
        // not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Falls back to 25dp; at density 3 that is 25 * 3 + 0.5 = 75.5, truncated to 75px.
        return MUnitConversionUtil.dpToPx(context, 25);
    }
}
