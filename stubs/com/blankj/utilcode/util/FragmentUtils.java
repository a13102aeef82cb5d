// Replaces com.blankj.utilcode.util.FragmentUtils (AndroidUtilCode): a small replacement written from the app's calls.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Adds fragment into the container, tagged with its class name. */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId) {
        fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }
}
