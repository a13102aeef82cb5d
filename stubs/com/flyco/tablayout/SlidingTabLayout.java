// Replaces com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout): a small replacement written from the app's calls.
// One tab per page of the ViewPager, titled by the adapter's getPageTitle; a tap switches the page.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECT = Color.parseColor("#ff7800");
    private static final int COLOR_UNSELECT = Color.parseColor("#666666");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private float tabWidth;   // px, 0 = tabs share the width equally
    private float tabPadding; // px

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes only reach the superclass here; unlike FlycoTabLayout, which reads its
     * tl_ styling attributes, this stub uses fixed colours, a 14sp text size and a 2dp indicator.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECT);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Width of every tab, in dp. */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = dp2px(tabWidth);
        updateTabStyles();
    }

    /** Left and right padding of every tab, in dp. */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = dp2px(tabPadding);
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = tabWidth > 0
                    ? new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tab.setLayoutParams(lp);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextColor(i == currentTab ? COLOR_SELECT : COLOR_UNSELECT);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    /**
     * Empty in this stub, so the indicator jumps on onPageSelected; FlycoTabLayout instead moves
     * the indicator and scrolls the tabs as the page is swiped.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        float height = dp2px(2);
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
