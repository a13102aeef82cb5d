/*
 * Reads this app's own version name from the package manager.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 系统/应用信息
 */
public class MSystemUtil {

    private MSystemUtil() {
    }

    /** 应用版本名称 */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns "" instead of null both when the package has no version name and when the
            // lookup fails.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
