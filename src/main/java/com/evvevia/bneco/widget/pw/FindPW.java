/*
 * Builds a small dark arrow popup for the home-screen search menu, holding two text items. The
 * constructor inflates and binds the layout and sets the arrow and offsets through the base class.
 * show() keeps the PopupWindow returned by the base class so that dismiss() can close it, and a
 * click on either item just closes the popup.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 首页 顶部 搜索 点击 菜单 相对应的 pop
 */
public class FindPW extends MBaseArrowPW {

    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Vertical shift in pixels, 6dp upward, handed to the base class as its show-as-down offset
     * and passed again on each show() call.
     */
    private int offset;
    @BindView(R.id.tvOrg)
    TextView tvOrg;
    @BindView(R.id.tvBBS)
    TextView tvBBS;
    protected Navigator navigator;

    public FindPW(Context context) {
        super(context);

        setBgColor(0xFF000000);
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_find, null, false);
        ButterKnife.bind(this, contentView);
        setArrowDirection(ARROW_DIRECTION_UP);
        offset = -MUnitConversionUtil.dpToPx(getMContext(), 6);
        setShowAsDownYOffset(offset);
        //-4，调整一点位置
        setArrowXOffset(-MUnitConversionUtil.dpToPx(getMContext(), 4));
        navigator = new Navigator(getMContext());
    }

    /**
     * 展开pop
     *
     * @param anchorView 指定那个控件
     */
    public void show(View anchorView) {
        popupWindow = showTipPopupWindow(anchorView, contentView, null, offset);
    }

    public void dismiss() {
        // Null until show() has run, so calling dismiss() first does nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @OnClick({R.id.tvOrg, R.id.tvBBS})
    public void onViewClicked(View view) {
        dismiss();
    }
}
