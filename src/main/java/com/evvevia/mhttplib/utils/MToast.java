/*
 * Shows a short toast, and does nothing when the context is null or the message is null or blank.
 */
package com.evvevia.mhttplib.utils;

import android.content.Context;
import android.widget.Toast;

public class MToast {
    private MToast() {
    }

    public static void show(Context context, String msg) {
        if (context != null && !MStringUtil.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
