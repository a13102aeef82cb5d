/*
 * Keeps the last toast in a static field and cancels it before showing the next, so rapid calls
 * replace each other instead of queuing.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示 (同一时间只显示一个)
 */
public class MToast {

    private static Toast toast;

    private MToast() {
    }

    public static void show(Context context, CharSequence msg) {
        if (context == null || MStringUtil.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static toast from holding on to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
