package com.evvevia.mandroidlib.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment 的协调类, 由 MPresenterFragment 按泛型参数创建并驱动生命周期
 *
 * @param <T> 界面(View)接口, 即 Fragment 实现的接口
 */
public abstract class MFrgmtPresenter<T> {

    private Fragment fragment;
    private T view;

    /**
     * 绑定界面, 由 MPresenterFragment 调用
     */
    public void attach(Fragment fragment, T view) {
        this.fragment = fragment;
        this.view = view;
    }

    public Context getMContext() {
        return fragment.getActivity();
    }

    public T getView() {
        return view;
    }

    /** Fragment onMActivityCreated 之后调用 */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
