/*
 * Default callback that ignores success and finish and shows the failure object's text as a toast,
 * so subclasses override only what they need.
 */
package com.evvevia.mhttplib;

import android.content.Context;

import com.evvevia.mhttplib.utils.MToast;

/**
 * 默认回调：失败时提示信息
 */
public class MHttpResponseImpl<T> implements MHttpResponseAble<T> {

    @Override
    public void onSuccessResult(int statusCode, T t) {
    }

    @Override
    public void onFailure(Context context, int statusCode, Object object) {
        // A null failure object shows nothing, and MToast also skips blank text.
        if (object != null) {
            MToast.show(context, object.toString());
        }
    }

    @Override
    public void onFinish() {
    }
}
