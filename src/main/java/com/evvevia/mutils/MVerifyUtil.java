/*
 * Validates mobile numbers against a fixed, precompiled pattern.
 */
package com.evvevia.mutils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class MVerifyUtil {

    /** 中国大陆手机号: 1 开头的 11 位数字, 第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private MVerifyUtil() {
    }

    public static boolean isMobile(String mobile) {
        // Null is rejected, and surrounding whitespace is trimmed before matching, so "
        // 13912345678 " matches.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
