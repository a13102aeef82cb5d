// Replaces com.jude.swipbackhelper.SwipeBackPage (Jude95/SwipeBackHelper): a small replacement written from the app's calls.
// The swipe-back settings of one activity. No screen of the app turns swipe-back on, so no edge gesture is installed;
// the page records whether the activity allows it.
package com.jude.swipbackhelper;

public class SwipeBackPage {

    private boolean swipeBackEnable;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }
}
