/*
 * Resolves a color resource id to its ARGB value through ContextCompat, which uses the theme-aware
 * platform lookup where one exists.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/**
 * 资源读取
 */
public class MResourseUtil {

    private MResourseUtil() {
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
