/*
 * Stores whether push notifications are enabled; the value defaults to enabled until
 * savePushStatus writes one.
 */
package com.evvevia.bneco.common.data;

import android.content.Context;

import com.evvevia.mutils.MPreferencesUtil;

public class SettingData {
    private final static String KEY_PUSH_STATUS = "key_push_status";

    public static boolean isOpenPush(Context context) {
        return MPreferencesUtil.getInstance(context).getValue(KEY_PUSH_STATUS, true);
    }

    public static void savePushStatus(Context context, boolean isOpen) {
        MPreferencesUtil.getInstance(context).setValue(KEY_PUSH_STATUS, isOpen);
    }

}
