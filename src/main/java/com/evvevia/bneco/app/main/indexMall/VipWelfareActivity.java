/*
 * Builds a tabbed screen of member-welfare goods. onCreateM sets up the header's cart button and
 * badge, then fetches the welfare model once. On success, initViewPager creates one
 * VipWelfareChooseItemFragment as the first page plus one VipWelfareItemFragment per returned
 * category, and links the tabs to the pager. onResume refetches the cart count each time the
 * screen returns to the foreground, so the badge on the cart button stays current.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class VipWelfareActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> list;
    private ViewPagerAdapter viewPagerAdapter;
    private VipWelfareChooseItemFragment vipWelfareChooseItemFragment;

    private Navigator navigator;
    private HomeAPI homeAPI;

    private BadgeView badgeView;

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
        setHeaderTitle("会员福利");
        ButterKnife.bind(this);

        headerViewAble.isShowMenuRightOneView(false);
        headerViewAble.setMenuRightViewOne(0, "分类订单");
        headerViewAble.setOnClickRightMenuOneListener(v -> new Navigator(getMContext()).toOrderType());

        // These later calls configure the same right menu slot with the cart icon and a listener
        // that opens the shopping cart. The badge created below attaches to that view.
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_theme, "");
        // navigator is assigned a few lines below, but it is read only when the button is clicked,
        // after onCreateM has finished.
        headerViewAble.setOnClickRightMenuOneListener(v -> navigator.toShoppingCart());

        // The badge is bound to the right menu view, so the count set in getCartAmount appears on
        // the cart button.
        badgeView = new BadgeView(getMContext());
        badgeView.bindTarget(headerViewAble.getMenuRightOneView());

        navigator = new Navigator(getMContext());
        homeAPI = new HomeAPI(getMContext());
        // Tabs are built only from this response, so until userWelfare succeeds the pager has no
        // adapter and no tabs.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the cart screen, so the badge reflects
        // changes made there.
        getCartAmount();
    }

    private void initViewPager(VipWelfareModel vipWelfareModel) {

        // Each call creates a fresh fragment list, which goes to ViewPagerAdapter together with
        // titles, matched index for index.
        list = new ArrayList<>();
        vipWelfareChooseItemFragment = VipWelfareChooseItemFragment.getInstance();
        list.add(vipWelfareChooseItemFragment);

        int size = vipWelfareModel.getCategory().size();

        // first tab is the "featured" page, followed by one tab per category
        String[] titles = new String[size + 1];

        titles[0] = "精选";

        // Titles are shifted by one so they line up with list, whose index 0 holds the choose
        // fragment. For example, three categories give four titles and four fragments, with
        // category i at index i + 1.
        for (int i = 0; i < size; i++) {
            CategoryModel model = vipWelfareModel.getCategory().get(i);
            titles[i + 1] = model.getName();

            // Each category fragment receives its category id as a string argument, which it reads
            // back when building its own request.
            list.add(VipWelfareItemFragment.getInstance(String.valueOf(model.getId())));
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);

        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // recreated as the user swipes.
        viewPager.setOffscreenPageLimit(3);

        // setupWithViewPager creates the tabs from the adapter's page titles, so titles must
        // already be in place.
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
    }

    private void getData() {
        homeAPI.userWelfare(new MHttpResponseImpl<VipWelfareModel>() {
            @Override
            public void onSuccessResult(int statusCode, VipWelfareModel vipWelfareModel) {
                initViewPager(vipWelfareModel);
            }
        });
    }

    private void getCartAmount() {
        homeAPI.getCartAmount(new MHttpResponseImpl<CartAmountModel>() {
            @Override
            public void onSuccessResult(int statusCode, CartAmountModel model) {
                // The value of model.getData() is used directly as the badge count.
                badgeView.setBadgeNumber(model.getData());
            }
        });
    }
}
