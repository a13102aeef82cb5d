/*
 * Shows an arrow popup for the goods-detail screen with three entries: go home, go to the message
 * centre, and a third slot that shares by default. The constructor builds the layout, offsets and
 * share dialog up front. show() stores the PopupWindow so that dismiss() can close it, and each
 * bound click runs its action and then closes the popup. The host supplies share content through
 * setData() and passes activity results on through onActivityResult(). Subclasses can hide the
 * third entry or swap its icon, text and click action.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.widget.GPickerShareDialog;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 商品详情 点击 菜单 相对应的 pop
 */
public class GoodsDetailMenuPW extends MBaseArrowPW {

    private View contentView;
    /**
     * Null until show() runs, so dismiss() before the first show is a no-op.
     */
    private PopupWindow popupWindow;
    private int offset;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.lineAtShare)
    android.view.View lineAtShare;
    @BindView(R.id.tvShare)
    TextView tvShare;
    protected Navigator navigator;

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

    /**
     * Created once in the constructor and reused, so share data set by setData() stays in place
     * between shows.
     */
    private GPickerShareDialog gPickerSharePW;

    @OnClick({R.id.tvIndex, R.id.tvMessage, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvIndex:
                //页面跳转 首页
                navigator.toMain();
                break;
            case R.id.tvMessage:
                //页面跳转 消息中心
                navigator.toMain(3);
                break;
            case R.id.tvShare:
                //分享
                gPickerSharePW.show();
                break;
        }
        // Runs after every branch, so the popup closes even as the share dialog opens.
        dismiss();
    }

    public GoodsDetailMenuPW(Context context) {
        super(context);

        setBgColor(0xFF000000);
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_goods_detail_menu, null, false);
        ButterKnife.bind(this, contentView);
        setArrowDirection(ARROW_DIRECTION_UP);
        offset = -MUnitConversionUtil.dpToPx(getMContext(), 6);
        setShowAsDownYOffset(offset);
        //-4，调整一点位置
        setArrowXOffset(-MUnitConversionUtil.dpToPx(getMContext(), 4));
        navigator = new Navigator(getMContext());
        gPickerSharePW = new GPickerShareDialog(getMContext());
    }

    /**
     * 设置分享内容
     *
     * @param shareTitle
     * @param text
     * @param url
     * @param imageUrl
     */
    public void setData(String shareTitle, String text, String url, String imageUrl) {
        final String imageData = "";
        gPickerSharePW.setShareData(shareTitle, text, url, imageUrl, imageData);
    }

    /**
     * 分享回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only relays the result; the host activity must call this from its own onActivityResult
        // for the share dialog to receive it.
        gPickerSharePW.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否需要第三个
     */
    public void isShowMenuThree(boolean isShow) {
        // The divider and the third item are toggled together, and GONE rather than INVISIBLE also
        // frees their space so the popup shrinks.
        if (isShow) {
            lineAtShare.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
        } else {
            lineAtShare.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);

        }
    }

    /**
     * 个性化设置 第三个菜单
     *
     * @param idRes        左侧图片
     * @param text         文字
     * @param clickListner 点击事件
     */
    public void setMenuThree(@DrawableRes int idRes, String text, View.OnClickListener clickListner) {
        tvShare.setText(text);
        MTextViewUtil.setImageLeft(tvShare, idRes);
        // Replaces the listener ButterKnife attached to tvShare, so after this call a click on the
        // third item runs only clickListner and no longer reaches onViewClicked or its dismiss().
        tvShare.setOnClickListener(clickListner);
    }
}
