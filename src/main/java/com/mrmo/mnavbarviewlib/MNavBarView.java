/*
 * A filter bar: a vertical LinearLayout with a horizontal row of item views above a thin bottom
 * line, where tapping an item opens that item's popup content below the bar. The content sits in a
 * full-screen PopupWindow whose half-transparent container acts as a backdrop. Items and popups
 * are paired by list index: setNavBarItemView fills itemViews and the row,
 * setNavBarPopupOperateView fills popupViews, and show() uses currentPosition to pick from both.
 * Every way the window closes runs its dismiss listener, which clears all item selection, empties
 * the container and notifies OnDismissListener. Both lists' elements are cast to View, so each
 * must be a View.
 */
package com.mrmo.mnavbarviewlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选导航栏: 一排导航项, 点击某项在导航栏下方弹出该项对应的弹出框(半透明遮罩, 点遮罩收起)
 */
public class MNavBarView extends LinearLayout {

    /**
     * 点击导航项
     */
    public interface OnClickNavItemListener {
        void onClickNavItem(View view, int position);
    }

    /**
     * 弹出框收起
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * When dividers are shown, this row's child indices differ from item positions, so positions
     * always refer to itemViews, never to the row's children.
     */
    private LinearLayout itemsLayout;
    private View lineView;
    private final List<INavBarItemView> itemViews = new ArrayList<>();
    private final List<INavBarPopupView> popupViews = new ArrayList<>();

    private PopupWindow popupWindow;
    private FrameLayout popupContainer;
    /**
     * Holds the last tapped position and is not reset on dismiss, so show() reopens that item's
     * popup (the first one before any tap).
     */
    private int currentPosition = 0;
    private OnClickNavItemListener onClickNavItemListener;
    private OnDismissListener onDismissListener;

    public MNavBarView(Context context) {
        super(context);
        init();
    }

    public MNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(HORIZONTAL);
        // Height 0 with weight 1 makes the row take the bar's height minus the line below it.
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        lineView = new View(getContext());
        lineView.setBackgroundColor(0xFFE6E6E6);
        // The line is 0.5dp but never thinner than 1px: at density 1.5, 0.75 truncates to 0 and
        // max raises it to 1; at density 3 it is 1.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density))));

        popupContainer = new FrameLayout(getContext());
        popupContainer.setBackgroundColor(0x80000000);
        // Taps on the backdrop close the popup; the content itself is made clickable in show() so
        // its taps stop before reaching this listener.
        popupContainer.setOnClickListener(v -> hide());
        popupWindow = new PopupWindow(popupContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable and outside-touchable let a touch outside the window dismiss it,
        // and focusable lets the back key dismiss it; each route ends in the dismiss listener
        // below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> {
            selectItem(-1);
            // Detaching the content here lets show() add it again next time.
            popupContainer.removeAllViews();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * 设置导航项
     *
     * @param list             导航项(须是 View)
     * @param isShowItemLine   导航项之间是否有分隔线
     * @param itemLineColor    分隔线颜色
     */
    public void setNavBarItemView(List<INavBarItemView> list, boolean isShowItemLine, @ColorInt int itemLineColor) {
        // Old items are dropped, but popupViews is left as it is, so pairs stay matched only if
        // both lists are set again together.
        itemViews.clear();
        itemsLayout.removeAllViews();
        if (list == null) {
            return;
        }
        int lineWidth = Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density));
        for (int i = 0; i < list.size(); i++) {
            // A divider goes before every item but the first: three items give the children item,
            // line, item, line, item.
            if (isShowItemLine && i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(itemLineColor);
                LayoutParams lp = new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT);
                // The 10dp top and bottom margins make dividers shorter than the row.
                int margin = (int) (10 * getResources().getDisplayMetrics().density);
                lp.topMargin = margin;
                lp.bottomMargin = margin;
                itemsLayout.addView(line, lp);
            }
            INavBarItemView itemView = list.get(i);
            itemViews.add(itemView);
            View view = (View) itemView;
            // Each listener captures its own index, which becomes the position passed to
            // onClickItem.
            final int position = i;
            view.setOnClickListener(v -> onClickItem(v, position));
            // Width 0 with weight 1 shares the row width equally among items, while dividers keep
            // their fixed width.
            itemsLayout.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 设置每个导航项的弹出框(与导航项一一对应)
     */
    public void setNavBarPopupOperateView(List<INavBarPopupView> list) {
        // The list's contents are copied, but nothing checks its size against the items; show()
        // just does nothing for positions without a popup.
        popupViews.clear();
        if (list != null) {
            popupViews.addAll(list);
        }
    }

    public void setNavBarViewLineColor(@ColorInt int color) {
        lineView.setBackgroundColor(color);
    }

    public void setNavBarViewBGColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    public void setOnClickNavItemListener(OnClickNavItemListener listener) {
        this.onClickNavItemListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setNavBarItemTitle(String title, int position) {
        // Positions outside the item list are ignored without error.
        if (position >= 0 && position < itemViews.size()) {
            itemViews.get(position).setTitle(title);
        }
    }

    public void isShowNavBarItemIcon(boolean isShow, int position) {
        if (position >= 0 && position < itemViews.size()) {
            itemViews.get(position).isShowIcon(isShow);
        }
    }

    /**
     * Tapping the open item closes it; tapping any other item switches content, and if the window
     * is already open show() only swaps what it holds. The listener is told in both cases, after
     * the toggle.
     */
    private void onClickItem(View view, int position) {
        if (popupWindow.isShowing() && currentPosition == position) {
            hide();
        } else {
            currentPosition = position;
            show();
        }
        if (onClickNavItemListener != null) {
            onClickNavItemListener.onClickNavItem(view, position);
        }
    }

    /**
     * 弹出当前导航项(默认第一项)的弹出框
     */
    public void show() {
        // With three items but two popups, tapping the third changes nothing here.
        if (currentPosition < 0 || currentPosition >= popupViews.size()) {
            return;
        }
        View content = (View) popupViews.get(currentPosition);
        // An empty ViewGroup counts as no content: any open popup is closed without animation and
        // selection is cleared.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() == 0) {
            // 没有内容的弹出框不弹出
            hide(false);
            return;
        }
        popupContainer.removeAllViews();
        // addView fails for a view that already has a parent, so the content is first detached
        // from wherever it is.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // A height of zero or less falls back to WRAP_CONTENT, leaving the rest of the window as
        // backdrop.
        int height = popupViews.get(currentPosition).getNavBarPopupViewHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? height : FrameLayout.LayoutParams.WRAP_CONTENT);
        content.setClickable(true);
        popupContainer.addView(content, lp);
        selectItem(currentPosition);
        // Showing needs the bar attached to a window; if the window is already open, the content
        // and selection set above are the only changes.
        if (!popupWindow.isShowing() && getWindowToken() != null) {
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // The window is anchored under the bar, so the bar itself stays uncovered and
            // tappable.
            popupWindow.showAsDropDown(this);
        }
    }

    /**
     * 收起弹出框(有动画)
     */
    public void hide() {
        hide(true);
    }

    /**
     * 收起弹出框
     *
     * @param isAnim 是否有动画
     */
    public void hide(boolean isAnim) {
        // When nothing is showing, the dismiss listener will not run, so selection is cleared
        // directly.
        if (popupWindow.isShowing()) {
            // Style 0 means no animation; it is set before dismiss so it applies to this exit.
            popupWindow.setAnimationStyle(isAnim ? android.R.style.Animation_Dialog : 0);
            popupWindow.dismiss();
        } else {
            selectItem(-1);
        }
    }

    /**
     * A position of -1 deselects every item; otherwise exactly the matching item is selected.
     */
    private void selectItem(int position) {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelect(i == position);
        }
    }
}
