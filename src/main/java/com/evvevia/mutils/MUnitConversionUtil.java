/*
 * Converts between dp and px with the display density, rounding to the nearest integer by adding
 * 0.5 before truncation.
 */
package com.evvevia.mutils;

import android.content.Context;

/**
 * 单位转换
 */
public class MUnitConversionUtil {

    private MUnitConversionUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
