/*
 * Runs a request and its conversion on a shared pool of daemon threads, then posts the outcome to
 * the main thread, where it reaches the callback. subscribe shows the progress indicator before
 * the work starts, and deliver hides it before any callback runs. An exception from execute or
 * convert becomes a failure with status -1 and a fixed message. A converted result is split by
 * isSuccess into success or failure, and onFinish follows either branch.
 */
package com.evvevia.mhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行请求，在主线程回调结果；可显示页面的等待进度
 */
public class MHttpSubscriber<T> {
    /**
     * The cached pool adds threads for concurrent requests and reuses idle ones; daemon threads do
     * not keep the process from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mhttp");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Bound to the main looper, so deliver, the callbacks and the progress changes all run on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int STATUS_NETWORK_ERROR = -1;

    private final Context context;
    private final MHttpResponseAble<T> responseAble;
    private final boolean isShowProgress;

    public MHttpSubscriber(Context context, MHttpResponseAble<T> responseAble) {
        // Progress display defaults to on.
        this(context, responseAble, true);
    }

    public MHttpSubscriber(Context context, MHttpResponseAble<T> responseAble, boolean isShowProgress) {
        this.context = context;
        this.responseAble = responseAble;
        this.isShowProgress = isShowProgress;
    }

    public void subscribe(final MHttpRequest request, final MHttpConverter<T> converter) {
        setProgress(true);
        EXECUTOR.execute(() -> {
            MHttpResult<T> result = null;
            String error = null;
            try {
                // Both execute and convert run off the main thread; an exception from either lands
                // in the catch below and leaves result null.
                result = converter.convert(request.execute());
            } catch (Exception e) {
                error = "网络异常，请稍后重试";
            }
            // Copied to final locals because result and error are reassigned, and the posted
            // lambda can only capture effectively final variables.
            final MHttpResult<T> finalResult = result;
            final String finalError = error;
            MAIN.post(() -> deliver(finalResult, finalError));
        });
    }

    private void deliver(MHttpResult<T> result, String error) {
        setProgress(false);
        if (responseAble != null) {
            // Null when an exception was caught, or when convert itself returned null; in that
            // second case error is also null, so onFailure gets a null object.
            if (result == null) {
                responseAble.onFailure(context, STATUS_NETWORK_ERROR, error);
            } else if (result.isSuccess()) {
                responseAble.onSuccessResult(result.getStatus(), result.getData());
            } else {
                responseAble.onFailure(context, result.getStatus(), result.getMsg());
            }
            responseAble.onFinish();
        }
    }

    private void setProgress(boolean isShow) {
        // Progress appears only when it is enabled and the context implements
        // MActivityProgressAble; any other context is ignored.
        if (isShowProgress && context instanceof MActivityProgressAble) {
            if (isShow) {
                ((MActivityProgressAble) context).showProgress();
            } else {
                ((MActivityProgressAble) context).hideProgress();
            }
        }
    }
}
