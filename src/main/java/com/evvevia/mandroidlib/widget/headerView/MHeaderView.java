/*
 * Title bar that inflates a layout into itself and looks up its four TextViews and line view by
 * id. Subclasses pass a different layout through the protected constructor, and that layout must
 * use the same ids. The menu setters go through setMenu. setMenu puts the icon on the left for the
 * left menu and on the right for right menu one, clears the icon when the id is not positive, then
 * sets the text and shows the view.
 */
package com.evvevia.mandroidlib.widget.headerView;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.mutils.MTextViewUtil;
import com.mrmo.mandroidlib.R;

/**
 * 默认头部: 左菜单(返回)、居中标题、右侧两个菜单、底部线
 */
public class MHeaderView extends RelativeLayout implements HeaderViewAble {

    private TextView tvMenuLeft;
    private TextView tvTitle;
    private TextView tvMenuRightOne;
    private TextView tvMenuRightTwo;
    private View line;

    public MHeaderView(Context context) {
        this(context, null);
    }

    public MHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.m_header_view);
    }

    /**
     * With attachToRoot true, the inflated views become children of this layout before the ids are
     * looked up; an id the layout lacks leaves its field null.
     */
    protected MHeaderView(Context context, AttributeSet attrs, @LayoutRes int layoutId) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        tvMenuLeft = (TextView) findViewById(R.id.mHeaderMenuLeft);
        tvTitle = (TextView) findViewById(R.id.mHeaderTitle);
        tvMenuRightOne = (TextView) findViewById(R.id.mHeaderMenuRightOne);
        tvMenuRightTwo = (TextView) findViewById(R.id.mHeaderMenuRightTwo);
        line = findViewById(R.id.mHeaderLine);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public void setMenuLeftView(int imageId, String text) {
        setMenu(tvMenuLeft, imageId, text, true);
    }

    @Override
    public TextView getMenuLeftView() {
        return tvMenuLeft;
    }

    @Override
    public void isShowMenuLeftView(boolean isShow) {
        // INVISIBLE keeps the menu's space in the layout, unlike isShowLine, which uses GONE.
        tvMenuLeft.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOnClickLeftMenuListener(OnClickListener listener) {
        tvMenuLeft.setOnClickListener(listener);
    }

    @Override
    public void setMenuRightViewOne(int imageId, String text) {
        setMenu(tvMenuRightOne, imageId, text, false);
    }

    @Override
    public TextView getMenuRightOneView() {
        return tvMenuRightOne;
    }

    @Override
    public void isShowMenuRightOneView(boolean isShow) {
        tvMenuRightOne.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOnClickRightMenuOneListener(OnClickListener listener) {
        tvMenuRightOne.setOnClickListener(listener);
    }

    @Override
    public TextView getMenuRightTwoView() {
        return tvMenuRightTwo;
    }

    @Override
    public void isShowLine(boolean isShow) {
        line.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setBottomLineColor(@ColorInt int color) {
        line.setBackgroundColor(color);
    }

    private void setMenu(TextView menu, int imageId, String text, boolean isLeft) {
        // Ids of zero or below mean no icon; setMenuLeftView(0, "Back") clears any earlier icon
        // and shows the text only.
        if (imageId > 0) {
            if (isLeft) {
                MTextViewUtil.setImageLeft(menu, imageId);
            } else {
                MTextViewUtil.setImageRight(menu, imageId);
            }
        } else {
            MTextViewUtil.resetImage(menu);
        }
        menu.setText(text);
        // Setting a menu always makes it visible, even if it was hidden through
        // isShowMenuLeftView(false) or isShowMenuRightOneView(false).
        menu.setVisibility(VISIBLE);
    }
}
