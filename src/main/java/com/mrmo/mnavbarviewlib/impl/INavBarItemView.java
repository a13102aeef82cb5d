/*
 * The calls MNavBarView makes on a bar item (setTitle, isShowIcon and setSelect), plus styling
 * setters for the item's text, icon and background.
 */
package com.mrmo.mnavbarviewlib.impl;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

/**
 * 导航栏的一项(须是 View)
 */
public interface INavBarItemView {

    void setTitle(String title);

    /** 字号(sp) */
    void setTitleSize(float size);

    void setTitleColor(@ColorInt int color);

    /** 选中时的文字颜色 */
    void setTitleColorSelect(@ColorInt int color);

    void setIcon(@DrawableRes int icon);

    /** 选中时的图标 */
    void setIconSelect(@DrawableRes int icon);

    /** 背景 */
    void setBG(@DrawableRes int bg);

    void isShowIcon(boolean isShow);

    /** 选中(弹出框显示中)状态 */
    void setSelect(boolean isSelect);
}
