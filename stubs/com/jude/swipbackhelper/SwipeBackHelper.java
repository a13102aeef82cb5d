// Replaces com.jude.swipbackhelper.SwipeBackHelper (Jude95/SwipeBackHelper): a small replacement written from the app's calls.
// Keeps one SwipeBackPage per activity.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        // The page is made on first use here; the library throws unless SwipeBackHelper.onCreate
        // ran first.
        if (page == null) {
            page = new SwipeBackPage();
            PAGES.put(activity, page);
        }
        return page;
    }
}
