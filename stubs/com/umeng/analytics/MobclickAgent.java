// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): there is no analytics service here,
// so page visits are recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** A screen came to the front: an analytics service would count the visit; none is reachable here. */
    public static void onResume(Context context) {
        // nothing is recorded
    }

    /** A screen went to the back: nothing is recorded. */
    public static void onPause(Context context) {
        // nothing is recorded
    }
}
