/*
 * Base for tooltip-style popups that point an arrow at an anchor view; subclasses supply only the
 * body through getContentView. showTipPopupWindow wraps that body in an arrow frame, measures it,
 * builds a new non-focusable PopupWindow and places it centred above the anchor. If there is no
 * room above the status bar, the popup goes below the anchor instead. After the first layout pass,
 * the arrow is shifted under the anchor's centre and shown pointing up or down, or hidden,
 * according to arrowDirection. The newest popup is kept in a field so that dismiss can close it.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public abstract class BaseArrowPW {

    private Object      tag;
    /**
     * Holds one of the ARROW_DIRECTION constants. The constructor sets it to down; any value not
     * listed hides both arrows.
     */
    private int         arrowDirection;
    public static final int ARROW_DIRECTION_UP      = 0;
    public static final int ARROW_DIRECTION_DOWN    = 1;
    public static final int ARROW_DIRECTION_AUTO    = 2;
    public static final int ARROW_DIRECTION_HIDE    = 3;

    private PopupWindow popupWindow;

    private Context     context;

    private int         width;
    private int         height;

    public BaseArrowPW(Context context) {
        arrowDirection  = ARROW_DIRECTION_DOWN;

        this.context    = context;
        init();
    }

    public Context  getMContext() {
        return  context;
    }

    private void init() {
    }

    protected abstract View getContentView();

    public void setTag(Object tag) {
        this.tag = null;
        this.tag = tag;
    }
    public Object   getTag() {
        return  tag;
    }

    /**
     * 设置箭头的朝向
     * 0 -- 箭头朝上
     * 1 -- 箭头朝下  (默认)
     * 2 -- 自动
     * 3 -- 隐藏
     * @param direction
     */
    public void setArrowDirection(int direction) {
        arrowDirection  = direction;
    }

    /**
     * Same as the three-argument form with a vertical offset of zero.
     */
    public PopupWindow showTipPopupWindow(final View anchorView, View.OnClickListener onClickListener) {
        return showTipPopupWindow(anchorView, onClickListener, 0);
    }

    public PopupWindow showTipPopupWindow(final View anchorView, View.OnClickListener onClickListener, int yOffset) {
        // A new frame is inflated on every call, so the arrows and the container never carry
        // layout from an earlier show.
        View view = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.pw_base_arrow,null);

        ViewGroup   contentView = view.findViewById(R.id.contentView);
        contentView.removeAllViews();
        View contentContainerView = getContentView();
        // The subclass view is usually the same object each time. It must lose its old parent
        // first, because a view that already has a parent cannot be added to another.
        if (contentContainerView != null && contentContainerView.getParent() != null) {
            ((ViewGroup) contentContainerView.getParent()).removeAllViews();
        }
        contentView.addView(getContentView());

        // Measuring with 0 and 0, an unspecified spec, gives the frame its natural size, which
        // then becomes the popup's fixed width and height.
        view.measure(0, 0);
        popupWindow = new PopupWindow(view,
                view.getMeasuredWidth(),view.getMeasuredHeight(), false);

        // A tap anywhere on the popup closes it and then passes the tap to the listener, if one
        // was given.
        view.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (!MStringUtil.isObjectNull(onClickListener)) {
                onClickListener.onClick(v);
            }
        });
        dismiss();
        // The background drawable lets an outside touch close the popup, together with the
        // outside-touchable flag.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        int[] location     = new int[2];
        anchorView.getLocationOnScreen(location);

        int statusBarHeight = MScreenSizeUtil.getStatusBarHeight(getMContext());
        // Centres the popup on the anchor: an anchor at x=100 with width 80 and a popup of width
        // 200 give 100+40-100=40. A negative result is pinned to 0.
        int x = location[0] + anchorView.getWidth() / 2 - popupWindow.getWidth() / 2;
        if (x < 0) {
            x = 0;
        }
        // By default the popup's bottom edge sits on the anchor's top edge, moved by yOffset.
        int y = location[1] - popupWindow.getHeight() + yOffset;

        boolean isUpDirection = true;
        // If the popup would reach into the status bar, it moves below the anchor and yOffset is
        // dropped. For example, anchor top 150, status bar 60 and popup height 120 give
        // 150-60-120=-30, so y becomes the anchor's bottom edge.
        if (location[1] - statusBarHeight - popupWindow.getHeight() < 0) {
            y   = location[1] + anchorView.getHeight();
            isUpDirection   = false;
        }

        final boolean finalIsUpDirection = isUpDirection;
        // Placing the arrow needs the on-screen position of the shown popup, so it waits for a
        // layout pass. The listener then removes itself so it runs only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(view, anchorView, finalIsUpDirection);
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // With NO_GRAVITY, x and y count from the top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

        return  popupWindow;
    }

    //自动调节三角坐标
    private void autoAdjustArrowPos(View contentView, View anchorView, boolean isUpDirection) {
        // Both arrows must exist in pw_base_arrow; each is looked up by id in the inflated frame.
        View arrowUp = contentView.findViewById(R.id.arrowUp);
        View arrowDown = contentView.findViewById(R.id.arrowDown);
        int[] arrowPos = new int[2];
        contentView.getLocationOnScreen(arrowPos);
        int popLeftPos = arrowPos[0];
        anchorView.getLocationOnScreen(arrowPos);
        int anchorLeftPos = arrowPos[0];
        // Puts the arrow's centre under the anchor's centre, measured from the popup's left edge,
        // less 8dp. For example, popup left 40, anchor left 100, anchor width 80, arrow width 20
        // and 8dp as 16px give 60+40-10-16=74. Only arrowUp's width is used, for both arrows.
        int leftMargin = (anchorLeftPos - popLeftPos) + anchorView.getWidth() / 2 - arrowUp.getWidth() / 2 - MUnitConversionUtil.dpToPx(getMContext(), 8.0F);

        if (arrowDirection == ARROW_DIRECTION_DOWN) {
            arrowUp.setVisibility(View.INVISIBLE);
            arrowDown.setVisibility(View.VISIBLE);
        } else if (arrowDirection == ARROW_DIRECTION_UP) {
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.INVISIBLE);
        } else if (arrowDirection == ARROW_DIRECTION_AUTO) {
            // In auto mode, isUpDirection true means the popup sits above the anchor, so the
            // downward arrow is the one shown.
            arrowUp.setVisibility(isUpDirection ? View.INVISIBLE : View.VISIBLE);
            arrowDown.setVisibility(isUpDirection ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Hidden and unknown directions use INVISIBLE for both arrows, so they still take up
            // their space in the layout.
            arrowUp.setVisibility(View.INVISIBLE);
            arrowDown.setVisibility(View.INVISIBLE);
        }

        // The cast needs both arrows to sit in a RelativeLayout. Both get the same margin, so
        // whichever arrow is visible lines up.
        RelativeLayout.LayoutParams paramsUp = (RelativeLayout.LayoutParams) arrowUp.getLayoutParams();
        paramsUp.leftMargin = leftMargin;
        RelativeLayout.LayoutParams paramsDown = (RelativeLayout.LayoutParams) arrowDown.getLayoutParams();
        paramsDown.leftMargin = leftMargin;
        arrowUp.setLayoutParams(paramsUp);
        arrowDown.setLayoutParams(paramsDown);
    }


    public int  getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int  getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Does nothing before the first show; after that it closes the most recently created popup.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
