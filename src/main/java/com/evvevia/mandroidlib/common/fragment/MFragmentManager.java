/*
 * Adds fragments to a container in the given activity, tagging each with its class name so it can
 * later be found by that tag.
 */
package com.evvevia.mandroidlib.common.fragment;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Activity 内 Fragment 的添加
 */
public class MFragmentManager {

    private final FragmentActivity activity;

    public MFragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 把 fragment 添加到容器 containerId
     */
    public void addFragment(@IdRes int containerId, Fragment fragment) {
        // commit only schedules the transaction, so the fragment is not yet added when this method
        // returns.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }
}
