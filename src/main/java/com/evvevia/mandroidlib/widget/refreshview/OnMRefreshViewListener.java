/*
 * Callback fired when a pull-down refresh starts, receiving the pulling frame.
 */
package com.evvevia.mandroidlib.widget.refreshview;

import android.view.View;

public interface OnMRefreshViewListener {
    /**
     * 实现该方法，下拉刷新操作
     */
    void onRefresh(View frame);
}
