/*
 * Arrow popup for the user home page with four entries, set up like the other menu popups: the
 * constructor inflates and binds the layout and sets offsets, show() keeps the returned
 * PopupWindow, and dismiss() closes it once it has been shown. Only the first entry navigates, to
 * the main screen; the other three show the same toast, and every click ends by closing the popup.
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
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 用户主页 点击 菜单 相对应的 pop
 */
public class UsersHomePW extends MBaseArrowPW {

    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Negative 6dp in pixels, used both as the base class's show-as-down offset and as the offset
     * passed in show().
     */
    private int offset;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvDel)
    TextView tvDel;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvReport)
    TextView tvReport;
    protected Navigator navigator;

    public UsersHomePW(Context context) {
        super(context);

        setBgColor(0xFF000000);
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_users_home, null, false);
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
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @OnClick({R.id.tvIndex, R.id.tvDel, R.id.tvNote, R.id.tvReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvIndex:
                //页面跳转 首页
                navigator.toMain();
                break;
            case R.id.tvDel:
                MToast.show(getMContext(), "待开放");
                break;
            case R.id.tvNote:
                MToast.show(getMContext(), "待开放");
                break;
            case R.id.tvReport:
                MToast.show(getMContext(), "待开放");
                break;
            default:
                break;
        }
        // Sits outside the switch, so any id, including the default case, closes the popup.
        dismiss();
    }

}
