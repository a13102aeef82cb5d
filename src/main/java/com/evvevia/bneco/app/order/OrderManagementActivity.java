/*
 * Shows six order tabs in a scrollable TabLayout over a ViewPager. Each tab is an
 * OrderItemFragment for type "0" and one status code, and the screen opens at the tab index passed
 * in the intent. The header's right menu opens the order-type screen through Navigator. When a
 * started activity returns RESULT_OK, each fragment that currently has a view is refreshed.
 */
package com.evvevia.bneco.app.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManagementActivity extends BaseActivity<OrderManagementImpl> implements OrderManagementView {
    /**
     * Intent extra holding the starting tab index; without it the first tab, all orders, is shown.
     */
    public static final String PARAMS_OPTION_INT_POSITION = "params_option_int_position";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private List<OrderItemFragment> list;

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
        setHeaderTitle("订单管理");
        ButterKnife.bind(this);
        headerViewAble.isShowMenuRightOneView(true);
        // Shows the right header menu with the "分类订单" label; tapping it navigates to the
        // order-type screen.
        headerViewAble.setMenuRightViewOne(0, "分类订单");
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            new Navigator(getMContext()).toOrderType();
        });
        initViewPager();
    }

    //初始化ViewPager
    private void initViewPager() {
        // Fragment order must match the titles array below, since index i is shown under
        // titles[i]; status "-1" pairs with "全部订单" and "4" with "退款/售后".
        list = new ArrayList<>();
        String type = "0";
        list.add(OrderItemFragment.getInstance(type, "-1"));
        list.add(OrderItemFragment.getInstance(type, "0"));
        list.add(OrderItemFragment.getInstance(type, "1"));
        list.add(OrderItemFragment.getInstance(type, "2"));
        list.add(OrderItemFragment.getInstance(type, "3"));
        list.add(OrderItemFragment.getInstance(type, "4"));
        String[] titles = new String[]{"全部订单", "待付款", "待发货", "可使用", "待评价", "退款/售后"};
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side alive. With six pages, distant fragments may have
        // no view, which is why onActivityResult checks getView.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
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
        int position = getIntent().getIntExtra(PARAMS_OPTION_INT_POSITION, 0);
        // Called after the adapter and tabs are set up so the tab strip follows the chosen page.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            for (OrderItemFragment orderItemFragment : list) {
                // Fragments whose view is null are skipped rather than refreshed.
                if (orderItemFragment.getView() != null) {
                    orderItemFragment.onRefresh();
                }
            }
        }
    }
}
