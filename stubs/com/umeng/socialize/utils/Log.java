// Stand-in for the Umeng social SDK's logger (com.umeng.socialize.utils.Log): writes to the Android log.
package com.umeng.socialize.utils;

public class Log {

    private static final String DEFAULT_TAG = "umengsocial";

    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag(tag), String.valueOf(msg));
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
