/*
 * Callback contract that MHttpSubscriber calls on the main thread: success or failure first, then
 * finish.
 */
package com.evvevia.mhttplib;

import android.content.Context;

/**
 * 请求结果回调
 */
public interface MHttpResponseAble<T> {

    void onSuccessResult(int statusCode, T t);

    void onFailure(Context context, int statusCode, Object object);

    void onFinish();
}
