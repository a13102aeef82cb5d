// Replaces com.cpoopc.scrollablelayoutlib.ScrollableHelper (cpoopc/ScrollableLayout): a small replacement written from the app's calls.
// Knows the scrolling view inside the layout's content and whether it is scrolled to its top.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when there is no scrolling view or it shows its first row from the top. */
    public boolean isTop() {
        // A missing container or view counts as the top here; ScrollableLayout's own helper throws
        // instead.
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
