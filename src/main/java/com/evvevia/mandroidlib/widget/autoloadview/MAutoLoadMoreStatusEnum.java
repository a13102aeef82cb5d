package com.evvevia.mandroidlib.widget.autoloadview;

/**
 * 自动加载更多的状态
 */
public enum MAutoLoadMoreStatusEnum {
    /** 还有更多, 滑到底部时加载 */
    MORE,
    /** 正在加载 */
    LOADING,
    /** 已全部加载 */
    FINISH
}
