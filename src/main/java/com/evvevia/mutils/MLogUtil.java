/*
 * Thin wrapper over android.util.Log, with all output switched by the mutable static isDebug flag.
 */
package com.evvevia.mutils;

import android.util.Log;

/**
 * 日志
 */
public class MLogUtil {

    /** 是否输出日志 */
    public static boolean isDebug = true;

    private MLogUtil() {
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
