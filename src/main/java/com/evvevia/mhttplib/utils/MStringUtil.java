/*
 * String checks used by the HTTP helpers, where blank means null or only whitespace after
 * trimming.
 */
package com.evvevia.mhttplib.utils;

public class MStringUtil {
    private MStringUtil() {
    }

    public static boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

    public static boolean isObjectNull(Object object) {
        return object == null;
    }
}
