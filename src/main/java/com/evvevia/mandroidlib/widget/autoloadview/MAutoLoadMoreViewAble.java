/*
 * Contract for a list with a bottom load-more view: read its status, switch among three states,
 * and show or hide the view.
 */
package com.evvevia.mandroidlib.widget.autoloadview;

/**
 * 可自动加载更多的列表
 */
public interface MAutoLoadMoreViewAble {

    MAutoLoadMoreStatusEnum getAutoLoadMoreStatus();

    /** "加载更多"状态 */
    void showMoreViewStatusMore();

    /** "正在加载"状态 */
    void showMoreViewStatusLoading();

    /** "已全部加载"状态 */
    void showMoreViewStatusFinish();

    /** 显示底部加载 view */
    void showLoadingMoreView();

    /** 隐藏底部加载 view */
    void hideLoadingMoreView();
}
