/*
 * Contract for a title bar with a left menu, a title, two right menus and a bottom line. Each part
 * is exposed as a view, so callers can style it directly beyond the setters.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

/**
 * 界面头部(标题栏): 左菜单、标题、右菜单、底部线
 */
public interface HeaderViewAble {

    void setTitle(String title);

    TextView getTitleView();

    /**
     * 设置并显示左菜单
     *
     * @param imageId 图片, <=0 不显示图片
     * @param text    文字
     */
    void setMenuLeftView(int imageId, String text);

    TextView getMenuLeftView();

    /**
     * Hides or shows the left menu without touching its text or icon; setMenuLeftView makes it
     * visible again.
     */
    void isShowMenuLeftView(boolean isShow);

    void setOnClickLeftMenuListener(View.OnClickListener listener);

    /**
     * 设置并显示右侧第一个菜单
     *
     * @param imageId 图片, <=0 不显示图片
     * @param text    文字
     */
    void setMenuRightViewOne(int imageId, String text);

    TextView getMenuRightOneView();

    void isShowMenuRightOneView(boolean isShow);

    void setOnClickRightMenuOneListener(View.OnClickListener listener);

    /**
     * The second right menu has only a getter, so callers set its text, icon and click handling on
     * the returned view.
     */
    TextView getMenuRightTwoView();

    void isShowLine(boolean isShow);

    void setBottomLineColor(@ColorInt int color);
}
