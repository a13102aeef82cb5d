package com.mrmo.mnavbarviewlib.impl;

/**
 * 导航项对应的弹出框内容(须是 View); 没有子 view 的弹出框不会弹出
 */
public interface INavBarPopupView {

    void setNavBarPopupViewHeight(int navBarPopupViewHeight);

    /**
     * 弹出框高度(px), 小于等于 0 时按内容高度
     */
    int getNavBarPopupViewHeight();

    void setOnNavBarPopupSelectListener(NavBarPopupSelectListener listener);
}
