// Replaces com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout): a small replacement written from the app's calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
