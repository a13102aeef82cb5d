/*
 * Serves a fixed list of fragments to a ViewPager, with an optional parallel array of tab titles.
 */
package com.evvevia.bneco.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器, 每页一个标题
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> list;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string. This happens when titles is null or the position
        // is past the end, for example position 3 with three titles.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
