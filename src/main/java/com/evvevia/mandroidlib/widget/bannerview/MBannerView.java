/*
 * Banner that lays a ViewPager over the whole area, with a row of dots near the bottom. setData
 * copies the items, installs a new pager adapter that asks MBannerAdapter for each page's view,
 * rebuilds the dots and restarts the timer. Auto-play runs on a main-thread Handler: a runnable
 * advances one page every 3 seconds and reposts itself while isAutoPlay is set and there are at
 * least two items. Touching the pager, detaching the view and calling onPause all cancel it.
 */
package com.evvevia.mandroidlib.widget.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvevia.mutils.MUnitConversionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: ViewPager + 底部圆点指示器; onResume() 开始自动轮播, onPause() 停止
 */
public class MBannerView extends RelativeLayout {

    /**
     * 点击某一页
     */
    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorView;
    /**
     * The view's own list of the items, so later changes to the caller's list do not reach the
     * pager.
     */
    private final List<Object> data = new ArrayList<>();
    private MBannerAdapter bannerAdapter;
    private OnClickItemListener onClickItemListener;

    /**
     * Bound to the main looper so the runnable changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isAutoPlay = false;
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay && data.size() > 1) {
                // Wraps to the first page after the last: with 3 items, page 2 goes to (2 + 1) % 3
                // = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
                // Each run schedules the next one, so a single post keeps the cycle going until
                // the condition fails or the callback is removed.
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public MBannerView(Context context) {
        super(context);
        init();
    }

    public MBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorView = new LinearLayout(getContext());
        indicatorView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = MUnitConversionUtil.dpToPx(getContext(), 8);
        addView(indicatorView, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
        // 手指按住时暂停轮播
        viewPager.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(autoPlayRunnable);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger starts a full 3-second wait again instead of resuming the old
                // one.
                restartAutoPlay();
            }
            // Returning false leaves the event to the ViewPager, so swiping still works while the
            // timer is paused.
            return false;
        });
    }

    /**
     * 设置数据
     *
     * @param list    每页数据
     * @param adapter 每页的 view
     */
    public void setData(List<?> list, MBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A new adapter each time makes the pager rebuild its pages for the new data.
        viewPager.setAdapter(new BannerPagerAdapter());
        initIndicator();
        restartAutoPlay();
    }

    /**
     * 当前数据
     */
    public List getData() {
        return new ArrayList<>(data);
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * 开始自动轮播
     */
    public void onResume() {
        isAutoPlay = true;
        restartAutoPlay();
    }

    /**
     * 停止自动轮播
     */
    public void onPause() {
        isAutoPlay = false;
        handler.removeCallbacks(autoPlayRunnable);
    }

    private void restartAutoPlay() {
        // Removing first keeps at most one runnable pending, so repeated calls do not speed up the
        // cycle.
        handler.removeCallbacks(autoPlayRunnable);
        if (isAutoPlay && data.size() > 1) {
            handler.postDelayed(autoPlayRunnable, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer while detached; onAttachedToWindow starts it again if auto-play is still
        // on.
        handler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    private void initIndicator() {
        indicatorView.removeAllViews();
        // With one item or none there are no dots, and restartAutoPlay also posts nothing.
        if (data.size() <= 1) {
            return;
        }
        int size = MUnitConversionUtil.dpToPx(getContext(), 6);
        int margin = MUnitConversionUtil.dpToPx(getContext(), 3);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            indicatorView.addView(dot, lp);
        }
        // Colours the dots for the current page right away instead of waiting for a page change.
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorView.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are translucent white. A new
            // drawable is made for every dot on each page change.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicatorView.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // bannerAdapter must be set whenever there are items. The position is captured per
            // page, so the click listener reports the index of the page that was clicked.
            View view = bannerAdapter.getView(getContext(), data.get(position), position);
            view.setOnClickListener(v -> {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that leave the pager's range are removed and later rebuilt through
            // bannerAdapter.getView.
            container.removeView((View) object);
        }
    }
}
