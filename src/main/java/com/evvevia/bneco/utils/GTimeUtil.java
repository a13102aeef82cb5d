/*
 * Converts between dates and epoch times: dateToStamp parses "yyyy-MM-dd HH:mm:ss" text into
 * milliseconds. stampToDate formats a count of seconds, given as text, with any pattern, and the
 * time, hour, minute and second helpers are fixed-pattern wrappers over it. Each call builds its
 * own SimpleDateFormat, using the default time zone and locale.
 */
package com.evvevia.bneco.utils;

import com.evvevia.mutils.MNumberUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GTimeUtil {
    private GTimeUtil() {
    }

    /**
     * 日期转换成时间戳
     *
     * @param time:yyyy-MM-dd HH:mm:ss
     * @return 毫秒时间戳，解析失败返回 -1
     */
    public static long dateToStamp(String time) {
        // A parse failure prints the stack trace and falls through to -1. The result is in
        // milliseconds while stampToDate expects seconds, so divide by 1000 before round-tripping.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(time);
            long ts = date.getTime();
            return ts;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取日期  秒转换成
     *
     * @param second   秒
     * @param fomatter yyyy-MM-dd HH:mm:ss
     * @return 按 fomatter 格式化后的日期
     */
    public static String stampToDate(String second, String fomatter) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatter);
        // Seconds are scaled to milliseconds, e.g. "90" becomes 90000 ms, which is 00:01:30 past
        // the epoch in UTC before the local zone shift.
        long lt = MNumberUtil.convertTolong(second) * 1000;
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    public static String stampToDate(String second) {
        return stampToDate(second, "yyyy-MM-dd HH:mm:ss");
    }

    public static String stampToTime(long second) {
        return stampToTime(String.valueOf(second));
    }

    public static String stampToTime(String second) {
        return stampToDate(second, "HH:mm:ss");
    }

    public static String stampToHour(String second) {
        return stampToDate(second, "HH");
    }

    public static String stampToMinute(String second) {
        return stampToDate(second, "mm");
    }

    public static String stampToSecond(String second) {
        // Pattern "s" gives unpadded seconds, e.g. 5 rather than 05, unlike the two-digit "HH" and
        // "mm" helpers.
        return stampToDate(second, "s");
    }

}
