// Replaces com.blankj.utilcode.util.StringUtils (AndroidUtilCode): a small replacement written from the app's calls.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" and text made only of whitespace. */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
