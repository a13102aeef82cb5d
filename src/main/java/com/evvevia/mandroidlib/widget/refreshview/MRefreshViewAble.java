package com.evvevia.mandroidlib.widget.refreshview;

import android.view.View;

import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreViewAble;

public interface MRefreshViewAble {
    /**
     * 是否是刷新状态
     * @return true ：刷新中
     */
    boolean isRefreshStatus();

    void setIsRefreshStatus(boolean isRefresh);

    /**
     * 刷新完成
     */
    void refreshComplete();
    /**
     * 自动触发刷新
     */
    void autoRefresh();
    /**
     * 设置空view
     */
    void setEmptyView(View view);
    /**
     * 显示空view
     */
    void showEmptyView();
    /**
     * 隐藏空view
     */
    void hideEmptyView();
    /**
     * 设置 刷新监听
     * @param listener
     */
    void setOnMRefreshListener(OnMRefreshViewListener listener);

    /**
     * 监听滚动view， 以下面几种view为默认的scrollview<br/>
     * RecyclerView,ListView,ScrollView,GridView,WebView, 定义为其他的view的
     * 需要手动设置
     */
    void setScrollView(View scrollview);

    /**
     * 是否允许刷新
     * @param enableRefresh
     */
    void setEnableRefresh(boolean enableRefresh);
    /**
     * 获取对应的刷新view 的 具体对象
     * 例如： PtrClassicFrameLayout 就是 PtrClassicFrameLayout 的实例
     * @return
     */
    Object getRefreshViewInstance();

    /**
     * 设置MAutoLoadMoreViewAble 对象
     * @param mAutoLoadMoreViewAble
     */
    void setMAutoLoadMoreViewAble(MAutoLoadMoreViewAble mAutoLoadMoreViewAble);
}
