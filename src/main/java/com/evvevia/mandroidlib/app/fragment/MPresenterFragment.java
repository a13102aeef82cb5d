/*
 * Base fragment that inflates its layout once and returns the same view each time the fragment's
 * view is created again. Its presenter is made from the generic argument in onCreate, once per
 * fragment instance, and bound with the fragment as its view. Resume, pause and destroy are passed
 * on to the presenter only when it exists.
 */
package com.evvevia.mandroidlib.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.mandroidlib.app.MFrgmtPresenter;
import com.evvevia.mandroidlib.common.reflex.MReflex;

/**
 * 带协调类(Presenter)的 Fragment。
 * <p>
 * 界面为 getLayoutId() 的内容(只创建一次, 重新显示时复用); 协调类按泛型参数 T 创建并绑定本 Fragment,
 * 流程: onActivityCreated -> onMActivityCreated() -> presenter.onActivityCreated()
 */
public abstract class MPresenterFragment<T extends MFrgmtPresenter> extends Fragment {

    private static final long MULTI_CLICK_INTERVAL = 500;

    /**
     * Kept across view destruction so the same view tree and its state are reused.
     */
    private View rootView;
    private T presenter;
    private long lastClickTime = -1;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Activity 创建完成后调用, 在这里初始化界面(界面复用时会再次调用)
     */
    protected abstract void onMActivityCreated(@Nullable Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no concrete MFrgmtPresenter subclass is a type argument. Later calls check for
        // this.
        presenter = (T) MReflex.newGenericInstance(this, MFrgmtPresenter.class);
        if (presenter != null) {
            presenter.attach(this, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On reuse, the view may still be attached to the old container. A View can have only one
        // parent, so it is removed from that container before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, including when the kept view is shown again, so setup
        // here must tolerate running more than once.
        onMActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    /**
     * 在本 Fragment 的界面中查找 view
     */
    public View findViewById(int id) {
        // Returns null before the first onCreateView, since no view has been inflated yet.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Context getMContext() {
        return getActivity();
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 是否连续点击(与上次点击间隔过短)
     */
    protected boolean isMultiClick() {
        long now = SystemClock.elapsedRealtime();
        // Same rule as MPresenterActivity.isMultiClick: a click within 500 ms of the last accepted
        // one counts as a repeat.
        if (lastClickTime >= 0 && now - lastClickTime < MULTI_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
