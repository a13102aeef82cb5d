/*
 * Pager adapter for three tabs titled messages, comments and chat, shown over the given fragments
 * in that order.
 */
package com.evvevia.bneco.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我的 - 消息、评论、聊天标签页
 */
public class MeAdapter extends ViewPagerAdapter {

    public MeAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm, list, new String[]{"消息", "评论", "聊天"});
    }
}
