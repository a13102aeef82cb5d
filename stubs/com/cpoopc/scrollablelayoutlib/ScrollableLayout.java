// Replaces com.cpoopc.scrollablelayoutlib.ScrollableLayout (cpoopc/ScrollableLayout): a small replacement written from the app's calls.
// A vertical LinearLayout whose first child is a header: a vertical drag first scrolls the header out of sight
// (up to getMaxY()), then goes to the content; dragging down brings the header back once the content is at its top.
package com.cpoopc.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private int maxY;
    private float downX, downY, lastY;
    private boolean dragging, verticalDecided, childrenCancelled;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public int getMaxY() {
        return maxY;
    }

    /** Pull-to-refresh may start only when the header is fully shown and the content is at its top. */
    public boolean canPtr() {
        return getScrollY() == 0 && helper.isTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = head.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        if (getScrollY() > maxY) scrollTo(0, maxY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                verticalDecided = false;
                childrenCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY(); // > 0: finger moves up
                lastY = ev.getY();
                if (!verticalDecided) {
                    float adx = Math.abs(ev.getX() - downX), ady = Math.abs(ev.getY() - downY);
                    if (adx < touchSlop && ady < touchSlop) break;
                    verticalDecided = true;
                    if (ady <= adx) return super.dispatchTouchEvent(ev); // horizontal: leave it to the children
                    dragging = true;
                }
                if (dragging && ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && helper.isTop()))) {
                    if (!childrenCancelled) childrenCancelled = dispatchAs(ev, MotionEvent.ACTION_CANCEL);
                    scrollBy(0, Math.round(dy));
                    return true;
                }
                if (childrenCancelled) childrenCancelled = !dispatchAs(ev, MotionEvent.ACTION_DOWN); // hand the rest of the drag to the content
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean dispatchAs(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
        return true;
    }
}
