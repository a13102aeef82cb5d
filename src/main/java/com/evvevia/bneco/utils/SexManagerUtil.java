/*
 * Sets a TextView's right-hand drawable to a sex icon: code 2 picks the woman image, and every
 * other value, including 1, 0 or unknown codes, gets the man image.
 */
package com.evvevia.bneco.utils;

import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MTextViewUtil;

/**
 * Description:性别工具类
 */
public class SexManagerUtil {
    private SexManagerUtil() {
    }

    /**
     * @param textView
     * @param status   1.男 2.女
     */
    public static void setSexImage(TextView textView, int status) {
        int imageId = R.mipmap.sex_man;
        if (status == 2) {
            imageId = R.mipmap.sex_woman;
        }
        MTextViewUtil.setImageRight(textView, imageId);
    }
}
