/*
 * Parses loosely typed values into numbers and does decimal arithmetic and rounding on them. Each
 * input goes through toString and trim, and null, blank or unparsable text becomes zero instead of
 * throwing. Arithmetic converts both sides to double, then to BigDecimal through the double's
 * string form, so sum(0.1, 0.2) yields 0.3 rather than 0.30000000000000004.
 */
package com.evvevia.mutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字转换与精确计算(金额)
 */
public class MNumberUtil {

    private MNumberUtil() {
    }

    private static String text(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString().trim();
    }

    public static int convertToint(Object value) {
        String s = text(value);
        if (s.isEmpty()) return 0;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal or exponent text: "12.9" becomes 12 by truncation toward
                // zero, and "1e3" becomes 1000.
                return new BigDecimal(s).intValue();
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    public static long convertTolong(Object value) {
        String s = text(value);
        if (s.isEmpty()) return 0L;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                // Same fallback for long: "99.99" becomes 99.
                return new BigDecimal(s).longValue();
            } catch (NumberFormatException e1) {
                return 0L;
            }
        }
    }

    public static double convertTodouble(Object value) {
        String s = text(value);
        if (s.isEmpty()) return 0d;
        try {
            // Unlike the integer parsers, decimals and exponents such as "1e3" parse directly
            // here.
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private static BigDecimal decimal(Object value) {
        // valueOf uses the double's shortest string form, so 0.1 stays 0.1 instead of the long
        // binary expansion that new BigDecimal(0.1) would give.
        return BigDecimal.valueOf(convertTodouble(value));
    }

    /** 精确加法 */
    public static double sum(Object v1, Object v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    /** 精确减法 */
    public static double sub(Object v1, Object v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    /** 精确乘法 */
    public static double mul(Object v1, Object v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /** 保留一位小数 */
    public static String format1Decimal(Object value) {
        // HALF_UP rounding turns 2.25 into "2.3"; toPlainString never uses exponent notation.
        return decimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 保留两位小数 */
    public static String format2Decimal(Object value) {
        // For example, "1.005" gives "1.01", and null gives "0.00".
        return decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
