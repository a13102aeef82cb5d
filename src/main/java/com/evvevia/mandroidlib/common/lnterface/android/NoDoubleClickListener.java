/*
 * Click listener that forwards a click to onNoDoubleClick only if at least 500 ms have passed
 * since the last forwarded click.
 */
package com.evvevia.mandroidlib.common.lnterface.android;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击: 与上次点击间隔不足 MIN_CLICK_DELAY_TIME 的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not update lastClickTime, so the gap is always measured from the last
        // forwarded click.
        if (lastClickTime < 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
