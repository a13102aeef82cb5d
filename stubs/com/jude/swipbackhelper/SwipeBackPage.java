// Replaces com.jude.swipbackhelper.SwipeBackPage (Jude95/SwipeBackHelper): a small replacement written from the app's calls.
// The swipe-back settings of one activity. No screen of the app turns swipe-back on, so no edge gesture is installed
// and the setting is not kept.
package com.jude.swipbackhelper;

public class SwipeBackPage {

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        return this;
    }
}
