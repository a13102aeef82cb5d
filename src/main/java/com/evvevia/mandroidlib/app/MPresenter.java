package com.evvevia.mandroidlib.app;

import android.content.Context;
import android.os.Bundle;

/**
 * Activity 的协调类, 由 MPresenterActivity 按泛型参数创建并驱动生命周期
 *
 * @param <T> 界面(View)接口, 即 Activity 实现的接口
 */
public abstract class MPresenter<T> {

    private Context context;
    private T view;

    /**
     * 绑定界面, 由 MPresenterActivity 调用
     */
    public void attach(Context context, T view) {
        this.context = context;
        this.view = view;
    }

    public Context getMContext() {
        return context;
    }

    public T getView() {
        return view;
    }

    /** 界面 onCreateM 之后调用 */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
