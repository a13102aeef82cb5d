/*
 * Linear layout manager that turns on RecyclerView auto-measuring and refuses vertical scrolling,
 * so an enclosing scroll view does all the scrolling.
 */
package com.evvevia.bneco.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的列表: 测量并显示全部项, 由外层滚动
 */
public class FullLinearLayoutmanager extends LinearLayoutManager {

    public FullLinearLayoutmanager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means the list never takes vertical drags, which leaves them to the
        // outer container.
        return false;
    }
}
