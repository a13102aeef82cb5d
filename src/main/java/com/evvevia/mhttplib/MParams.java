/*
 * Collects required values with their hint texts in two parallel lists kept in step by put. On
 * check, it toasts the hint of the first value that is null or blank.
 */
package com.evvevia.mhttplib;

import android.content.Context;

import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 必填参数：按加入顺序检查，提示第一个为空的参数
 */
public class MParams {
    private final Context context;
    private final List<Object> values = new ArrayList<>();
    private final List<String> hints = new ArrayList<>();

    public MParams(Context context) {
        this.context = context;
    }

    public void put(Object value, String hint) {
        values.add(value);
        hints.add(hint);
    }

    /**
     * @return 有空参数时提示并返回 true
     */
    public boolean isShowNullHint() {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            // A value is empty when it is null or its toString is blank after trimming: "  "
            // fails, but 0 passes because "0" is not blank.
            if (MStringUtil.isObjectNull(value) || MStringUtil.isEmpty(value.toString())) {
                // Only the first empty value's hint is shown; the loop stops there.
                MToast.show(context, hints.get(i));
                return true;
            }
        }
        return false;
    }
}
