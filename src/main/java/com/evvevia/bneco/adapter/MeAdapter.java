package com.evvevia.bneco.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的 - 消息、评论、聊天标签页
 */
public class MeAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"消息", "评论", "聊天"};
    private List<? extends Fragment> list;

    public MeAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.list = list;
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
        return TITLES[position];
    }
}
