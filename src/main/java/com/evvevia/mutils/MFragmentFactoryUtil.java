/*
 * Creates a Fragment by reflection from its fully qualified class name.
 */
package com.evvevia.mutils;

import android.support.v4.app.Fragment;

/**
 * 通过类名创建Fragment
 */
public class MFragmentFactoryUtil {

    private MFragmentFactoryUtil() {
    }

    /**
     * @param fragmentClazzName Fragment 的全类名
     * @return Fragment 实例
     */
    public static Fragment getFragment(String fragmentClazzName) {
        try {
            Class<?> clazz = Class.forName(fragmentClazzName);
            // Needs a public no-argument constructor; any failure, such as an unknown class, no
            // usable constructor or a class that is not a Fragment, is rethrown as
            // IllegalArgumentException carrying the name.
            return (Fragment) clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can not create fragment: " + fragmentClazzName, e);
        }
    }
}
