/*
 * Blank and null checks for any CharSequence; MToast and MCommonUtil use them to skip blank text.
 */
package com.evvevia.mutils;

/**
 * 字符串判断
 */
public class MStringUtil {

    private MStringUtil() {
    }

    /** null 或去掉首尾空白后为空串 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isObjectNull(Object object) {
        return object == null;
    }
}
