/*
 * Shows a non-focusable PopupWindow that wraps a caller-supplied view in an arrow-framed layout
 * and places it centred on an anchor view. showTipPopupWindow inflates the frame, sizes the window
 * from its wrap-content measurement and picks a screen position. It also registers a one-shot
 * layout listener that calls autoAdjustArrowPos once the window has real coordinates. The setters
 * must be called before showTipPopupWindow, because each show reads the direction, offsets, colour
 * and radius fields.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 封装 PopupWindow
 */
public class MBaseArrowPW {

    /**
     * Read by showTipPopupWindow and autoAdjustArrowPos. UP drops the window below the anchor with
     * the up arrow visible. DOWN, AUTO and HIDE all use the computed absolute position and differ
     * only in which arrow stays visible.
     */
    public static final int ARROW_DIRECTION_UP = 0;
    public static final int ARROW_DIRECTION_DOWN = 1;
    public static final int ARROW_DIRECTION_AUTO = 2;
    public static final int ARROW_DIRECTION_HIDE = 3;

    private int height;
    private int width;

    //仅仅当为向上展开时生效
    private int showAsDownYOffset = 0;

    public void setShowAsDownYOffset(int showAsDownYOffset) {
        this.showAsDownYOffset = showAsDownYOffset;
    }

    /**
     * In dp; converted to pixels and added to the arrow's left margin in autoAdjustArrowPos.
     */
    private int arrowXOffset = 0;

    //箭头 dp 位置偏移
    public void setArrowXOffset(int xOffset){
        this.arrowXOffset = xOffset;
    }

    /**
     * 箭头的方向，0 表示 pw 展开在按钮下方、箭头朝上
     * 方便适配，用户自己选择展开到按钮下方，还是按钮上方
     */
    private int arrowDirection = ARROW_DIRECTION_DOWN;

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    private int bgColor = 0xFFFFFFFF;

    /**
     * Clearing the default-theme flag is what makes setBg recolour the layout's drawables; without
     * a call here they keep the layout's own colours.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        isUseDefaultTheme = false;
    }

    private int cornerRadius = 2;

    /**
     * In dp; it only takes effect once setBgColor has been called, since setBg does nothing
     * otherwise.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * 是否使用默认背景
     */
    private boolean isUseDefaultTheme = true;

    /**
     * Expects the background to be a GradientDrawable, or a LayerDrawable whose first layer is a
     * RotateDrawable wrapping one. Any other drawable makes the casts throw ClassCastException. A
     * zero-width stroke in the same colour keeps the outline matching the fill.
     */
    private void setBg(View view) {
        if (view != null && view.getBackground() != null && !isUseDefaultTheme) {
            GradientDrawable gradientDrawable;

            if (view.getBackground() instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) view.getBackground();
                RotateDrawable rotateDrawable = (RotateDrawable) layerDrawable.getDrawable(0);
                gradientDrawable = (GradientDrawable) rotateDrawable.getDrawable();
            } else {
                gradientDrawable = (GradientDrawable) view.getBackground();
            }
            gradientDrawable.setStroke(0, bgColor);
            gradientDrawable.setColor(bgColor);
            gradientDrawable.setCornerRadius(MUnitConversionUtil.dpToPx(getMContext(), cornerRadius));
        }
    }

    private Context context;

    public Context getMContext() {
        return context;
    }

    public MBaseArrowPW(Context context) {
        this.context = context;
        init();
    }

    private void init() {

    }

    /**
     * 计算定位
     *
     * @param anchorBtn
     */
    protected PopupWindow showTipPopupWindow(View anchorBtn, View content, View.OnClickListener onClickListener, int offset) {
        // Inflating with a null root means the layout's root parameters are not applied; the
        // window size comes from the measure call below instead.
        View contentView = LayoutInflater.from(anchorBtn.getContext()).inflate(R.layout.m_pw_base_arrow, null);
        FrameLayout contain = (FrameLayout) contentView.findViewById(R.id.containView);

        //提供个性化布局的接口
        contain.removeAllViews();

        if (content != null) {
            contain.removeAllViews();
            // A view can have only one parent, so addView would throw IllegalStateException if the
            // content were still attached elsewhere.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            contain.addView(content);
        }
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so the frame measures to its natural
        // wrap-content size.
        contentView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight(), false);
        // Dismisses first, then forwards to the optional listener with the root view as argument.
        // Only clicks that reach the root, not ones consumed by child views, arrive here.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (!MStringUtil.isObjectNull(onClickListener)) {
                    onClickListener.onClick(view);
                }
            }
        });
        View upArrow = contentView.findViewById(R.id.arrowUp);
        View downArrow = contentView.findViewById(R.id.arrowDown);

        setBg(upArrow);
        setBg(downArrow);
        setBg(contain);

        // A non-null background lets the window react to outside touches and dismiss itself.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //当为 true 的时候 外部是无法点击的
        popupWindow.setFocusable(false);
        // Returning false leaves every touch to normal dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        int[] positions = new int[2];
        anchorBtn.getLocationOnScreen(positions);

        int paddingTop = MUnitConversionUtil.dpToPx(getMContext(), 15);
        //点位不能超出 任务栏之上
        int statusHight = MScreenSizeUtil.getStatusBarHeight(getMContext());

        // Centres the window on the anchor, e.g. anchor at x=300 with width 100 and window width
        // 200 gives 300+50-100=250. Only the left edge is clamped to 0.
        int anchorLeft = positions[0] + anchorBtn.getWidth() / 2 - popupWindow.getWidth() / 2;
        if (anchorLeft < 0) {
            anchorLeft = 0;
        }

        int anchorTop = positions[1] - popupWindow.getHeight() + offset;
        boolean isUp = true;
        // Example: anchor top 100, status bar 60, window height 80 gives 100-60-80=-40. There is
        // no room above, so the window goes below the anchor at 100+anchorHeight-15dp and isUp
        // becomes false. The offset argument is not part of this room check.
        if (positions[1] - statusHight - popupWindow.getHeight() < 0) {
            anchorTop = positions[1] + anchorBtn.getHeight() - paddingTop;
            isUp = false;
        }

        final boolean finalIsUp = isUp;
        // Arrow positions need on-screen coordinates and widths, which exist only after layout.
        // Removing the listener makes the adjustment run once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(contentView, anchorBtn, finalIsUp);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        //弹出界面
        if (arrowDirection == ARROW_DIRECTION_UP) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(anchorBtn, anchorLeft - positions[0], showAsDownYOffset);
            } else {
                int distanceFromAnchor = popupWindow.getHeight();
                if (distanceFromAnchor == ViewGroup.LayoutParams.MATCH_PARENT) {
                    Rect rect = new Rect();
                    anchorBtn.getGlobalVisibleRect(rect);
                    int distanceToScreenBottom = anchorBtn.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    popupWindow.setHeight(distanceToScreenBottom);
                }

                popupWindow.showAsDropDown(anchorBtn, anchorLeft - positions[0], showAsDownYOffset);
            }
        } else {
            // Absolute placement used for DOWN, AUTO and HIDE (and any other value), in screen
            // pixels.
            popupWindow.showAtLocation(anchorBtn, Gravity.NO_GRAVITY, anchorLeft, anchorTop);
        }

        return popupWindow;
    }


    /**
     * 箭头位置 调整
     *
     * @param contentView
     */
    private void autoAdjustArrowPos(View contentView, View anchorBtn, boolean isUp) {
        View upArrow = contentView.findViewById(R.id.arrowUp);
        View downArrow = contentView.findViewById(R.id.arrowDown);

        // 获取控件的位置，getLocationOnScreen()是获取该控件在当前屏幕中左上角的x、y坐标
        int[] pos = new int[2];
        contentView.getLocationOnScreen(pos);

        // 获取popView在屏幕上的左坐标
        int popLeftPos = pos[0];
        anchorBtn.getLocationOnScreen(pos);
        int anchorLeft = pos[0];

        // Puts the arrow's centre under the anchor's centre, e.g. window left 250, anchor left
        // 300, anchor width 100, arrow width 20 gives 300-250+50-10=90, plus the dp offset. The up
        // arrow's width is used for both arrows.
        int arrowLeftMargin = anchorLeft - popLeftPos + anchorBtn.getWidth() / 2 - upArrow.getWidth() / 2 + MUnitConversionUtil.dpToPx(getMContext(), arrowXOffset);
        if (arrowDirection == ARROW_DIRECTION_DOWN) {
            upArrow.setVisibility(View.INVISIBLE);
            downArrow.setVisibility(View.VISIBLE);
        } else if (arrowDirection == ARROW_DIRECTION_UP) {
            upArrow.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.INVISIBLE);
        } else if (arrowDirection == ARROW_DIRECTION_AUTO) {
            upArrow.setVisibility(isUp ? View.INVISIBLE : View.VISIBLE);
            downArrow.setVisibility(isUp ? View.VISIBLE : View.INVISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrows' space in the layout, so the content
            // does not shift.
            upArrow.setVisibility(View.INVISIBLE);
            downArrow.setVisibility(View.INVISIBLE);
        }

        // Both arrows must be children of a RelativeLayout for these casts to succeed. The margin
        // is written directly into the existing layout params.
        RelativeLayout.LayoutParams arrowUpLp = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
        arrowUpLp.leftMargin = arrowLeftMargin;
        RelativeLayout.LayoutParams arrowDownLp = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        arrowDownLp.leftMargin = arrowLeftMargin;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
