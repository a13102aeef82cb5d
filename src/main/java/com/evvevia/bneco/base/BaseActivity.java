/*
 * Base activity that styles the shared header, owns a single progress dialog for the HTTP
 * library's progress interface, and reports page resume and pause to the analytics agent outside
 * debug builds. initHeaderView applies the default header style and then builds the dialog, which
 * showProgress and hideProgress reuse. Subclasses can switch to the login or theme header styles.
 * setHeaderTitle sets both the visible title and the analytics page name.
 */
package com.evvevia.bneco.base;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvevia.bneco.R;
import com.evvevia.bneco.config.GConfig;
import com.evvevia.mandroidlib.app.activity.MPresenterActivity;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewAble;
import com.evvevia.mhttplib.MActivityProgressAble;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<T extends BasePresenter> extends MPresenterActivity<T> implements MActivityProgressAble {
    private final static String TAG = BaseActivity.class.getCanonicalName();
    private SweetAlertDialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped in debug builds. onPause uses the same check, so the resume and pause calls stay
        // paired.
        if (!GConfig.isDebug()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!GConfig.isDebug()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void initHeaderView() {
        // The library header is initialized first and then restyled. The progress dialog is built
        // only here, so showProgress before this point finds it null.
        super.initHeaderView();
        setHeaderViewStyle();
        initProgress();
    }

    /**
     * 自定义过的HeaderView
     */
    private void setHeaderViewStyle() {
        //主题色
        int color = MResourseUtil.getColor(getMContext(), R.color.theme);
        int bgColor = Color.WHITE;
        // Default style: back icon, white background, theme-colored text and a bottom line.
        setHeaderViewStyle(headerViewAble, R.mipmap.ic_back, bgColor, color, true);
    }


    protected void setHeaderViewLoginStyle() {
        //主题色
        int color = MResourseUtil.getColor(getMContext(), R.color.theme);
        int bgColor = Color.WHITE;
        // Same colors as the default style, but with a different back icon and no bottom line.
        setHeaderViewStyle(headerViewAble, R.mipmap.ic_back_fork, bgColor, color, false);
    }

    protected void setHeaderViewThemeStyle() {

        //主题色
        int bgColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        // Theme-colored background with white text and a white back icon, no bottom line.
        setHeaderViewStyle(bgColor);
    }


    protected void setHeaderViewStyle(@ColorInt int bgColor) {
        int color = Color.WHITE;
        setHeaderViewStyle(headerViewAble, R.mipmap.back_white, bgColor, color, false);
    }

    /**
     * 自定义过的HeaderView
     */
    public static void setHeaderViewStyle(HeaderViewAble mHeaderView, int menuLeftImage, int bgColorId, int textColorId, boolean isShowBottomLine) {
        // mHeaderView must also be a View, because it is cast for its context and background.
        // bgColorId and textColorId take resolved color values, which is what every caller here
        // passes, not resource ids.
        int lineColor = MResourseUtil.getColor(((View) mHeaderView).getContext(), R.color.cl_cccccc);

        mHeaderView.setMenuLeftView(menuLeftImage, "");
        mHeaderView.isShowLine(isShowBottomLine);
        mHeaderView.setBottomLineColor(lineColor);
        (((View) mHeaderView)).setBackgroundColor(bgColorId);

        // The title and the right menu views are recolored only when the header provides them.
        if (mHeaderView.getTitleView() != null) {
            mHeaderView.getTitleView().setTextColor(textColorId);
        }
        if (mHeaderView.getMenuRightOneView() != null) {
            mHeaderView.getMenuRightOneView().setTextColor(textColorId);
        }
        if (mHeaderView.getMenuRightTwoView() != null) {
            mHeaderView.getMenuRightTwoView().setTextColor(textColorId);
        }

    }


    /**
     * 设置HeaderTitleRightView的点击状态,更改字体颜色
     */
    protected void setEnabledHeaderTitleRightView(boolean isEnable) {
        // Enabled shows the theme color and disabled shows grey. Nothing happens when there is no
        // right menu view.
        if (!MStringUtil.isObjectNull(headerViewAble.getMenuRightOneView())) {
            headerViewAble.getMenuRightOneView().setSelected(isEnable);
            headerViewAble.getMenuRightOneView().setEnabled(isEnable);
            if (isEnable) {
                headerViewAble.getMenuRightOneView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.theme));
            } else {
                headerViewAble.getMenuRightOneView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_cccccc));
            }
        }
    }

    protected void setHeaderTitle(String title) {
        // The title doubles as the analytics page name.
        setMAnalyticsPageName(title);
        headerViewAble.setTitle(title);
    }

    /**
     * 初始化等待进度条
     */
    private void initProgress() {
        try {
            progressDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setTitleText("");
            // Not cancelable, so only hideProgress closes it. If construction throws,
            // progressDialog stays null, and later show or hide calls throw inside their own try
            // blocks and are only logged.
            progressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showProgress() {
        try {
            // Checking isShowing keeps repeated calls from showing the same dialog again.
            if (!progressDialog.isShowing()) {//我们自己控制dialog实现进度框的显示与否
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
