/*
 * Shows the user's own public-benefit entries as three tabbed pages. Each page is a
 * MyPublicBenefitItemFragment created with the type string "0", "1" or "2". Those fragments go
 * into a ViewPager through ViewPagerAdapter, together with three tab titles, and a fixed-mode
 * TabLayout is linked to the pager. After setup, the activity moves the pager to the page index
 * passed in the launching intent.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.app.order.OrderItemFragment;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

import java.util.ArrayList;
import java.util.List;

public class MyPublicBenefitActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Int extra read at the end of initViewPager to choose the starting page; when it is absent,
     * the first page (0) is shown.
     */
    public static final String PARAMS_OPTION_INT_POSITION = "params_option_int_position";
    private ViewPagerAdapter viewPagerAdapter;
    private List<MyPublicBenefitItemFragment> list;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_management;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的公益");
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        list = new ArrayList<>();
        // The fragment list, the titles array and the type strings line up by index, so the page
        // at index n requests type n and shows the n-th title.
        list.add(MyPublicBenefitItemFragment.getInstance("0"));
        list.add(MyPublicBenefitItemFragment.getInstance("1"));
        list.add(MyPublicBenefitItemFragment.getInstance("2"));
        String[] titles = {"正在捐赠", "执行中", "已结束"};
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 3 keeps every page retained by the pager, so switching tabs
        // does not destroy a page and its loaded list.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This is read only after the adapter is set, so setCurrentItem has pages to move to.
        int position = getIntent().getIntExtra(PARAMS_OPTION_INT_POSITION, 0);
        viewPager.setCurrentItem(position);
    }
}
