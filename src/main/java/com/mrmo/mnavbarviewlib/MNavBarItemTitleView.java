/*
 * Navigation-bar item that shows a centered single-line title with an optional right-hand icon,
 * switching text color and icon between a normal and a selected state. Each color, icon,
 * icon-visibility and selection setter stores its value and calls refresh, which recomputes color
 * and icon from the current fields, so those setters can be called in any order.
 */
package com.mrmo.mnavbarviewlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.mrmo.mnavbarviewlib.impl.INavBarItemView;

/**
 * 导航栏的文字项: 标题 + 右侧箭头图标, 选中时换颜色和图标
 */
public class MNavBarItemTitleView extends AppCompatTextView implements INavBarItemView {

    /**
     * Both states default to the same dark gray, so selection changes nothing visible until colors
     * are set.
     */
    private int titleColor = 0xFF333333;
    private int titleColorSelect = 0xFF333333;
    private int icon;
    private int iconSelect;
    /**
     * Icons stay hidden until isShowIcon(true), even when icon ids are set.
     */
    private boolean isShowIcon = false;
    private boolean isSelect = false;

    public MNavBarItemTitleView(Context context) {
        super(context);
        init();
    }

    public MNavBarItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // A 4dp gap between the text and the icon, converted to px by density.
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        // Applies the initial color with the icon hidden.
        refresh();
    }

    @Override
    public void setTitle(String title) {
        setText(title);
    }

    @Override
    public void setTitleSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTitleColor(int color) {
        this.titleColor = color;
        refresh();
    }

    @Override
    public void setTitleColorSelect(int color) {
        this.titleColorSelect = color;
        refresh();
    }

    @Override
    public void setIcon(int icon) {
        this.icon = icon;
        refresh();
    }

    @Override
    public void setIconSelect(int icon) {
        this.iconSelect = icon;
        refresh();
    }

    @Override
    public void setBG(int bg) {
        setBackgroundResource(bg);
    }

    @Override
    public void isShowIcon(boolean isShow) {
        this.isShowIcon = isShow;
        refresh();
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        refresh();
    }

    private void refresh() {
        setTextColor(isSelect ? titleColorSelect : titleColor);
        // The selected state falls back to the normal icon when no selected icon is set (0).
        int iconId = isSelect && iconSelect != 0 ? iconSelect : icon;
        Drawable drawable = null;
        if (isShowIcon && iconId != 0) {
            drawable = ContextCompat.getDrawable(getContext(), iconId);
            if (drawable != null) {
                // Bounds are required because setCompoundDrawables draws within the drawable's own
                // bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        // Replaces all four compound drawables, so only the right side is ever set, and a null
        // drawable clears it.
        setCompoundDrawables(null, null, drawable, null);
    }
}
