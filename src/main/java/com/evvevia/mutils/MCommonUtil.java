/*
 * Opens the phone dialer prefilled with a number; it does not place the call itself.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用操作
 */
public class MCommonUtil {

    private MCommonUtil() {
    }

    /**
     * 打开拨号界面拨打电话
     *
     * @param context
     * @param phoneNumber 电话号码
     */
    public static void call(Context context, String phoneNumber) {
        // A blank number shows a hint toast and opens nothing.
        if (MStringUtil.isEmpty(phoneNumber)) {
            MToast.show(context, "暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
        // Activity starts it in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
