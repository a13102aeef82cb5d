/*
 * Base activity that builds its screen in code: a vertical LinearLayout holds an optional header
 * above the getLayoutId content, and the content takes the remaining height. The presenter is
 * created from the subclass's generic argument through MReflex and bound with the activity as its
 * view. Later lifecycle callbacks are forwarded to the presenter only when one was created.
 */
package com.evvevia.mandroidlib.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.app.MPresenter;
import com.evvevia.mandroidlib.common.reflex.MReflex;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewAble;
import com.evvevia.mandroidlib.widget.headerView.MHeaderView;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 带头部(HeaderViewAble)与协调类(Presenter)的 Activity。
 * <p>
 * 界面 = 头部 + getLayoutId() 的内容; 协调类按泛型参数 T 创建, 绑定本界面(getView() 返回本 Activity),
 * 流程: 设置界面 -> initHeaderView() -> getDevManager() -> onCreateM() -> presenter.onCreate()
 */
public abstract class MPresenterActivity<T extends MPresenter> extends AppCompatActivity {

    /** 两次点击的最小间隔(毫秒) */
    private static final long MULTI_CLICK_INTERVAL = 500;

    protected HeaderViewAble headerViewAble;

    private T presenter;
    private long lastClickTime = -1;

    /**
     * 开发者管理, 可为 null
     */
    protected abstract MManagerAble getDevManager();

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 界面内容已设置后调用, 在这里初始化界面
     */
    protected abstract void onCreateM(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);

        View headerView = getHeaderView();
        if (headerView != null) {
            // A subclass that overrides getHeaderView without setting headerViewAble still gets it
            // set here, as long as the returned view implements HeaderViewAble.
            if (headerViewAble == null && headerView instanceof HeaderViewAble) {
                headerViewAble = (HeaderViewAble) headerView;
            }
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            // If the header has no layout params of its own, it is made full width and 45 dp high.
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        MUnitConversionUtil.dpToPx(this, 45));
            }
            rootView.addView(headerView, lp);
        }

        // A layout id of 0 means there is no content view, only the header.
        if (getLayoutId() != 0) {
            View contentView = LayoutInflater.from(this).inflate(getLayoutId(), rootView, false);
            // Height 0 with weight 1 makes the content fill whatever height the header leaves.
            rootView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(rootView);

        if (headerViewAble != null) {
            initHeaderView();
        }

        MManagerAble manager = getDevManager();
        if (manager != null) {
            manager.onCreate(this, savedInstanceState);
        }

        // Returns null when no concrete MPresenter subclass is given as a type argument. The
        // presenter is therefore optional, and every use below checks for null.
        presenter = (T) MReflex.newGenericInstance(this, MPresenter.class);
        if (presenter != null) {
            // The activity itself is passed as the presenter's view.
            presenter.attach(this, this);
        }

        onCreateM(savedInstanceState);

        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }
    }

    /**
     * 头部 view, 默认 MHeaderView; 返回 null 时没有头部
     */
    protected View getHeaderView() {
        // Sets headerViewAble as a side effect, which onCreate relies on before it calls
        // initHeaderView.
        headerViewAble = new MHeaderView(this);
        return (View) headerViewAble;
    }

    /**
     * 初始化头部: 左菜单为返回
     */
    protected void initHeaderView() {
        headerViewAble.setOnClickLeftMenuListener(v -> {
            MKeyboardUtil.hideKeyboard(v);
            onBackPressed();
        });
    }

    public Context getMContext() {
        return this;
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 是否连续点击(与上次点击间隔过短)
     */
    protected boolean isMultiClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: for clicks at 1000, 1300 and 1600 ms, the first is accepted. The second is a
        // repeat (300 < 500) and does not move lastClickTime. The third is accepted (600 >= 500).
        // The very first call is never a repeat, because lastClickTime starts at -1.
        if (lastClickTime >= 0 && now - lastClickTime < MULTI_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 统计用的页面名称
     */
    protected void setMAnalyticsPageName(String pageName) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }
}
