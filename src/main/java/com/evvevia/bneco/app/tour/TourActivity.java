/*
 * Tour screen with a banner, sliding tabs and a ViewPager that holds one TourItemFragment per
 * category returned by the server. The intent carries the header title, a type (default 1) and a
 * parent category id. In onPostCreate the presenter is asked for data with an empty child id, and
 * its reply comes back through setViewPagerData. That method rebuilds the pages and opens the tab
 * whose id matches the parent id. The outer pull handler forwards a refresh to every page, and
 * banner clicks navigate according to the ad's url_type.
 */
package com.evvevia.bneco.app.tour;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TourActivity extends BaseActivity<TourImpl> implements TourView, ScrollableHelper.ScrollableContainer {
    /**
     * Intent keys; PARAMS_CATEGORY_PID is read both for the first request and for choosing which
     * tab opens.
     */
    public static final String PARAMS_CATEGORY_PID = "params_category_pid";
    public static final String PARAMS_HEADER_TITLE = "params_header_title";
    public static final String PARAMS_INT_TYPE = "params_int_type";
    //类型列表
    private List list;

    //子view-Tab容器
    @BindView(R.id.headerView)
    LinearLayout headerView;

    //滑动嵌套布局
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    //选项卡
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    //viewPager展示板
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //刷新视图
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    //适配器
    private ViewPagerAdapter adapter;
    //跳转对象
    private Navigator navigator;

    //轮播分区
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    //搜索关键字
    private String keyword = "";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tour;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // setHeaderView only uses the intent and headerViewAble, so it can run before the bound
        // fields exist.
        setHeaderView();
        // Must come before refreshView, mBannerView and the other bound fields are used below.
        ButterKnife.bind(this);
        //数据类型
        list = new ArrayList<>();
        //刷新
        PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            //如果向上滑动，显示头部
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when scrollableLayout reports that it may, so the refresh
                // header does not fight the nested scroll.
                return scrollableLayout.canPtr();
            }

            //执行刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Entries are cast to TourItemFragment, which holds because setViewPagerData only
                // adds TourItemFragment.getInstance results; before data arrives the list is empty
                // and a refresh does nothing.
                for (int i = 0; i < list.size(); i++) {
                    TourItemFragment fragment = (TourItemFragment) list.get(i);
                    fragment.onRefresh();
                }
            }
        });

        //头部刷新
        refreshView.setEnableRefresh(false);
        //跳转对象
        navigator = new Navigator(getMContext());

        //轮播点击
        mBannerView.setOnClickItemListener(position -> {
            // url_type 1 opens goods detail with item_id, and 2 opens the shop with item_id as a
            // string.
            AdBean adBean = (AdBean) mBannerView.getItem(position);
            Navigator navigator = new Navigator(getMContext());
            //点击不同类型广告，有不同的跳转
            if (1 == adBean.getUrl_type()) {
                //商品
                navigator.toGoodsDetail(adBean.getItem_id());
            } else if (2 == adBean.getUrl_type()) {
                //商铺
                navigator.toShop(String.valueOf(adBean.getItem_id()));
            } else if (3 == adBean.getUrl_type()) {
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The activity must be started with PARAMS_CATEGORY_PID, because setViewPagerData calls
        // equals on this value.
        String cagetoryPId = getIntent().getStringExtra(PARAMS_CATEGORY_PID);
        // The type defaults to 1, matching the default used in setViewPagerData and in each page
        // fragment.
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, 1);
        //获取数据
        getPresenter().getData(type, cagetoryPId, "", mBannerView, refreshView);
    }

    /**
     * 设置头部内容
     */
    private void setHeaderView() {
        //标题
        String date = getIntent().getStringExtra(PARAMS_HEADER_TITLE);
        setHeaderTitle(date);

        // The theme color is used for both the bottom line and the header background, with white
        // text and a white back icon on top.
        int color = MResourseUtil.getColor(getMContext(), R.color.theme);
        //设置header样式
        headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
        headerViewAble.setBottomLineColor(color);
        headerViewAble.getTitleView().setTextColor(Color.WHITE);
        ((View) headerViewAble).setBackgroundColor(color);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void setViewPagerData(TourListModel model) {
        // Clearing first means a second reply replaces the pages instead of appending to them.
        list.clear();
        // Titles and fragments are filled at the same index, one pair per category, so tab i shows
        // page i.
        String[] titleArr = new String[model.getCategory().size()];
        String tourId = getIntent().getStringExtra(PARAMS_CATEGORY_PID);
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, 1);
        int selectIndex = 0;
        for (int i = 0; i < titleArr.length; i++) {
            CategoryModel categoryModel = model.getCategory().get(i);
            titleArr[i] = categoryModel.getName();
            // For example, with category ids "5", "7", "9" and parent id "7", selectIndex becomes
            // 1; with no match it stays 0.
            if (tourId.equals(categoryModel.getId())) {
                //如果是选中的ID，设置选中的index
                selectIndex = i;
            }
            // Every page gets the same type and parent id plus its own category id.
            list.add(TourItemFragment.getInstance(type, tourId, categoryModel.getId()));
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titleArr);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so their loaded lists
        // survive swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //对于index进行验证，是否有效
        if (selectIndex > list.size()) {
            selectIndex = list.size() - 1;
        }
        // selectIndex is only ever 0 or a loop index, so it already lies in range; for an empty
        // list it stays 0.
        if (selectIndex < 0) {
            selectIndex = 0;
        }
        viewPager.setCurrentItem(selectIndex);

        // With three or fewer tabs each tab takes a third of the screen width, e.g. 1080 / 3 =
        // 360; with more tabs each tab gets a fixed width of 80 and padding of 8.
        if (list.size() <= 3) {
            int width = ScreenUtils.getScreenWidth() / 3;
            tabLayout.setTabWidth(width);
        } else {
            tabLayout.setTabWidth(80f);
            tabLayout.setTabPadding(8);
        }
    }
}
