/*
 * Shows the user's favourites in three fixed tabs for goods, shops and content. Each tab is a
 * CollectionItemFragment built for its collect type. The fragment list and the title array are
 * matched by index, so their order must change together.
 */
package com.evvevia.bneco.app.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品、店铺、内容
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的收藏");
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        // The raw List lets the fragments be added without a declared element type. The order of
        // the adds sets the tab order.
        List list = new ArrayList<>();
        list.add(CollectionItemFragment.getInstance(CollectionItemFragment.COLLECT_TYPE_GOODS));
        list.add(CollectionItemFragment.getInstance(CollectionItemFragment.COLLECT_TYPE_SHOP));
        list.add(CollectionItemFragment.getInstance(CollectionItemFragment.COLLECT_TYPE_CONTENT));
        String[] titles = new String[]{"商品", "店铺", "内容"};

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list, titles));
        // A limit of 3 keeps every page of the three alive, so switching tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are created from the adapter's page titles, so none are added by hand.
        tabLayout.setupWithViewPager(viewPager);
    }
}
