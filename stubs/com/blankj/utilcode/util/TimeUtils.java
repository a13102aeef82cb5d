// Replaces com.blankj.utilcode.util.TimeUtils (AndroidUtilCode): a small replacement written from the app's calls.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Formats millis as "yyyy-MM-dd HH:mm:ss". */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** Parses time with format; -1 when it does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
