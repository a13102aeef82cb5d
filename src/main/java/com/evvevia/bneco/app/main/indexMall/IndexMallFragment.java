/*
 * Runs a mall home screen: a banner, a four-column category menu, a horizontal VIP strip, a
 * rolling line of hot goods, and a paged goods list filtered through four nav-bar popups. Choosing
 * a popup entry writes one of the filter string fields, and getConditionData then hands every
 * filter, the pager, the banner and the menu adapter to the presenter's getShopIndex.
 * Pull-to-refresh clears the filters, reloads page one and reloads the option list of each popup.
 * setDiscountData and setData are the view-interface entry points that push results into the
 * header widgets. All one-time setup is guarded by vipAdapter being null, so it runs only until
 * initVipView has run once.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MallIndexAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.adapter.VipAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.utils.ScanUtil;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.view.DiscountView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupListView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupTypeListView;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mrmo.mnavbarviewlib.MNavBarView;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiaosu.DataSetAdapter;
import com.xiaosu.VerticalRollingTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Being a ScrollableContainer lets scrollableLayout treat the goods RecyclerView, returned by
 * getScrollableView, as its inner scrolling child.
 */
public class IndexMallFragment extends BaseFragment<IndexMallImpl> implements IndexMallView, ScrollableHelper.ScrollableContainer {

    @BindView(R.id.mNavBarView)
    MNavBarView mNavBarView;

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.headerView)
    LinearLayout headerView;

    @BindView(R.id.discountView)
    DiscountView discountView;

    @BindView(R.id.bbsView)
    LinearLayout bbsView;

    @BindView(R.id.tchView)
    LinearLayout tchView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvMenuLeft)
    TextView tvMenuLeft;

    @BindView(R.id.tvMenuRightOne)
    TextView tvMenuRightOne;

    @BindView(R.id.tvMenuRightTwo)
    TextView tvMenuRightTwo;

    //    region RECYCVLER VIEW
    private MallIndexAdapter adapter;
    /**
     * Built from refreshView, adapter and recyclerView after initRecyclerView has created the
     * adapter, and passed into every getShopIndex call to track list paging.
     */
    private GTurnPage gTurnPage;


    /**
     * The four popups sit at nav-bar positions 0 to 3 in the order area, type, sort, filter; area
     * and type use the two-level type list, sort and filter the single list.
     */
    private GNavBarPopupListView sortView;
    private GNavBarPopupTypeListView typeView;
    private GNavBarPopupTypeListView areaView;
    private GNavBarPopupListView filterView;


    /**
     * Empty string means no filter for that field; keyword, categoryPid and sellerId are only ever
     * sent as empty from this class.
     */
    private String keyword = "";
    private String categoryId = "";
    private String categoryPid = "";
    private String areaId = "";
    private String districtId = "";
    private String waysId = "";
    private String sortId = "";
    private String sellerId = "";
    private String salesTypeId = "";

    //    endregion

    @BindView(R.id.lineAtVip)
    View lineAtVip;
    @BindView(R.id.vipView)
    RecyclerView vipView;
    @BindView(R.id.simpleMarqueeView)
    VerticalRollingTextView marqueeView;
    @BindView(R.id.tvVip)
    TextView tvVip;
    private VipAdapter vipAdapter;
    /**
     * Raw list that backs the rolling text, shared by its click listener and its DataSetAdapter;
     * it is refilled in place and always holds at least one entry.
     */
    private List listAD;

    @BindView(R.id.menuView)
    RecyclerView menuView;
    private MallMenuAdapter mallMenuAdapter;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    private Navigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_mall;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        // Binds views only while vipAdapter is null, which is until onMActivityCreated has run
        // initVipView.
        if (vipAdapter==null){
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception while stopping the rolling text is only printed, so onPause still
        // completes.
        try {
            marqueeView.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            marqueeView.run();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Same guard as onCreateView, so listeners, adapters and the badge are created once per
        // fragment instance.
        if (vipAdapter==null){
            rxPermissions=new RxPermissions(((Activity)getMContext()));
            badgeView = new BadgeView(getMContext());
            badgeView.bindTarget(tvMenuLeft);
            tvMenuRightOne.setVisibility(View.VISIBLE);
            MTextViewUtil.setImageLeft(tvMenuLeft, R.mipmap.shopping_car_white);
            PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
            ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Lets the scrollable layout decide whether a pull may start a refresh.
                    return scrollableLayout.canPtr();
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Clears filters and nav-bar titles before reloading, so page one is fetched
                    // unfiltered; the condition-list types 1 to 4 pair with area, type, sort and
                    // filter in that order.
                    rest();
                    getConditionData(true);
                    getPresenter().getConditionList(1, areaView, true);
                    getPresenter().getConditionList(2, typeView, true);
                    getPresenter().getConditionList(3, sortView, true);
                    getPresenter().getConditionList(4, filterView, true);
                }
            });
            initMenuView();
            initRecyclerView();
            initNavBarView();
            navigator = new Navigator(getMContext());
            scrollableLayout.getHelper().setCurrentScrollableContainer(this);
            // Needs adapter, so it must come after initRecyclerView.
            gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
            navigator = new Navigator(getMContext());

            mBannerView.setOnClickItemListener(position -> {
                AdBean adBean = (AdBean) mBannerView.getItem(position);
                // url_type 1 opens goods detail by item id, 2 opens the shop with the id as a
                // string, and 3 or any other value does nothing.
                if (1 == adBean.getUrl_type()) {
                    navigator.toGoodsDetail(adBean.getItem_id());
                } else if (2 == adBean.getUrl_type()) {
                    navigator.toShop(String.valueOf(adBean.getItem_id()));
                } else if (3 == adBean.getUrl_type()) {

                }
            });

            initMenuView();
            initVipView();
            initNote();
        }
    }

    private void initNote() {
        listAD = new ArrayList();
        listAD.clear();
        // Placeholder with a blank name and goods id -1 keeps the rolling text non-empty before
        // real data arrives; the click listener skips it.
        ShopIndexModel.HotListBean tem = new ShopIndexModel.HotListBean();
        tem.setGoods_name(" ");
        tem.setGoodsid(-1);
        listAD.add(tem);

        marqueeView.setOnItemClickListener((view, index) -> {
            // index refers to listAD itself, the same list given to the adapter, so it stays valid
            // after setDiscountData refills the list in place.
            ShopIndexModel.HotListBean model = (ShopIndexModel.HotListBean) listAD.get(index);
            if (-1 != model.getGoodsid()) {
                navigator.toGoodsDetail(model.getGoodsid());
            }
        });
        try {
            // A failure while setting the adapter is printed and the rolling text keeps its
            // previous state.
            marqueeView.setDataSetAdapter(new DataSetAdapter<ShopIndexModel.HotListBean>(listAD) {
                @Override
                protected String text(ShopIndexModel.HotListBean shopHotBean) {
                    return shopHotBean.getGoods_name();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVipView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        // Horizontal strip; nested scrolling is turned off so it does not feed scrolls to the
        // outer scrollable layout.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipView.setLayoutManager(layoutManager);
        vipAdapter = new VipAdapter(getMContext());
        vipView.setAdapter(vipAdapter);
        vipView.setNestedScrollingEnabled(false);
        vipAdapter.setOnItemClickListener((view, data, position) -> {
            // Position 0 opens my welfare, 1 the welfare mall, and any other position the project
            // goods list with id "16".
            if (position == 0) {
                navigator.toMyWelfare();
            } else if (position == 1) {
                navigator.toWelfareMall();
            } else {
                navigator.toProjectGoodsList("16");
            }
        });
    }

    @OnClick({R.id.tvTitle, R.id.tvMenuLeft, R.id.tvMenuRightOne,
            R.id.tchView, R.id.bbsView, R.id.ivAllCategory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                navigator.toSearch("1");
                break;
            case R.id.tvMenuLeft:
                navigator.toShoppingCart();
                break;
            case R.id.tvMenuRightOne:
                // Asks for the camera; if granted, the QR scanner starts with request code 9,
                // matched in onActivityResult, and both denial branches show the same toast.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                navigator.toQrScan(9);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                MToast.show(getMContext(), "请启用照相机权限！");
                            } else {
                                MToast.show(getMContext(), "请启用照相机权限！");
                            }
                        });
                break;

            case R.id.tchView:
                navigator.toSameCity();
                break;

            case R.id.bbsView:
                navigator.toBBS();
                break;
            case R.id.ivAllCategory:
                navigator.toAllCategory();
                break;
            default:
        }

    }

    private RxPermissions rxPermissions;

    //    region METHOD
    @Override
    public void setDiscountData(ShopIndexModel model) {
        // Each image URL becomes a VIP item through getVipData, then the hot list replaces
        // listAD's contents, with the blank -1 placeholder added when the list comes back empty.
        discountView.setDiscountStatus(model);
        vipAdapter.addItem(getVipData(model.getUser_img()), true);
        listAD.clear();
        listAD.addAll(model.getHot_list());
        if (model.getHot_list().isEmpty()) {
            ShopIndexModel.HotListBean tem = new ShopIndexModel.HotListBean();
            tem.setGoods_name(" ");
            tem.setGoodsid(-1);
            listAD.add(tem);
        }
        try {
            // A new adapter over the same listAD is set so the rolling text picks up the refilled
            // entries.
            marqueeView.setDataSetAdapter(new DataSetAdapter<ShopIndexModel.HotListBean>(listAD) {
                @Override
                protected String text(ShopIndexModel.HotListBean shopHotBean) {
                    return shopHotBean.getGoods_name();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setData(HomeIndexModel model) {
        discountView.setData(model);
    }

    /**
     * Wraps each image URL in a Model3Bean, keeping order, so ["a","b"] gives two items with img
     * "a" and "b"; an empty list gives an empty result and a null list throws
     * NullPointerException.
     */
    public List<HomeIndexModel.Model3Bean> getVipData(List<String> listImage) {
        List<HomeIndexModel.Model3Bean> list = new ArrayList<>();

        for (int i = 0; i < listImage.size(); i++) {
            HomeIndexModel.Model3Bean model = new HomeIndexModel.Model3Bean();
            model.setImg(listImage.get(i));
            list.add(model);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // badgeView is created only in onMActivityCreated, so it can still be null here.
        if (badgeView != null) {
            badgeView.onDestroy();
        }
    }

    private void initMenuView() {
        // Four columns; nested scrolling is turned off so the grid scrolls with the outer layout.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, RecyclerView.VERTICAL, false);
        menuView.setLayoutManager(layoutManager);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        menuView.setAdapter(mallMenuAdapter);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel model= (CategoryModel) data;
            // Only the tapped category id varies; every other argument passed to toMall is fixed.
            navigator.toMall(0, "1", "", null, model.getId(), "", true, "1");
        });
    }

    private void initRecyclerView() {
        adapter = new MallIndexAdapter(getMContext(), refreshView, recyclerView);
        // Type 0 is the value this screen passes to the shared goods adapter.
        adapter.setType(0);
        recyclerView.setAdapter(adapter);
        // Reaching the end fetches the next page with isRefresh false, so the current filters are
        // kept and rows are appended through gTurnPage.
        recyclerView.setOnMLoadingMoreListener(view -> getConditionData(false));
        adapter.setOnItemClickListener((view, data, position) -> {
            ShopIndexModel.ListBean model = (ShopIndexModel.ListBean) data;
            navigator.toGoodsDetail(model.getId());
        });
        // Starts the first load through the refresh view.
        refreshView.autoRefresh();
        refreshView.setScrollView(recyclerView);
    }

    private void getConditionData(boolean isRefresh) {
        // Tells the refresh view whether this request is a first-page refresh or a load-more
        // before the presenter is called.
        refreshView.setIsRefreshStatus(isRefresh);
        getPresenter().getShopIndex(this.keyword, this.waysId, this.areaId, this.districtId,  this.categoryId,  this.categoryPid,  this.sortId, this.sellerId, this.salesTypeId, this.gTurnPage,
                this.mBannerView,this.mallMenuAdapter);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private void initNavBarView() {
        mNavBarView = (MNavBarView) findViewById(R.id.mNavBarView);
        // Item data comes from the presenter; listOperateView must be filled in the same 0 to 3
        // order so each popup opens under its own item.
        List<INavBarItemView> navBarData = getPresenter().getNavBarItemData();
        List<INavBarPopupView> listOperateView = new ArrayList<>();
        areaView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(0);
        typeView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(1);
        sortView = (GNavBarPopupListView) getNavBarPopupView(2);
        filterView = (GNavBarPopupListView) getNavBarPopupView(3);
        listOperateView.add(areaView);
        listOperateView.add(typeView);
        listOperateView.add(sortView);
        listOperateView.add(filterView);

        mNavBarView.setNavBarItemView(navBarData, false, MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewLineColor(MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewBGColor(Color.WHITE);
        mNavBarView.setNavBarPopupOperateView(listOperateView);
        // Tapping any nav item scrolls the outer layout to its maximum Y before the popup shows.
        mNavBarView.setOnClickNavItemListener((view, navBarItemPosition) -> moveNavBarToTop());
        mNavBarView.hide(false);
    }

    private INavBarView getNavBarPopupView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupListView(getMContext());
        // Hides the popup, shows the item icon and uses the chosen name as the item title;
        // position 2 stores sortId, 3 stores salesTypeId, and any other position only changes the
        // title before reloading page one.
        iNavBarView.setOnNavBarPopupSelectListener((view, position, itemData) -> {
            mNavBarView.hide();
            mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
            ConditionListModel.ListBeanX model= (ConditionListModel.ListBeanX) itemData;
            mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);
            if (navBarItemPosition == 2) {
                sortId = model.getId();
            } else if (navBarItemPosition == 3) {
                salesTypeId = model.getId();
            }
            getConditionData(true);
        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupListView) iNavBarView).setOnClickFunctionListener(v -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });
        return iNavBarView;
    }

    private INavBarView getNavBarPopupTypeView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupTypeListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View view, int position, Object itemData) {
                mNavBarView.hide();
                mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
                ConditionListModel.ListBeanX.ListBean model= (ConditionListModel.ListBeanX.ListBean) itemData;
                mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);

                // Position 0 first clears all three location ids so only one can be set at a time;
                // for example, choosing an entry with params "area_id" and id "5" leaves areaId
                // "5" and districtId and waysId empty, while an unknown params value leaves all
                // three empty.
                if (navBarItemPosition == 0) {
                    districtId = "";
                    areaId = "";
                    waysId = "";
                }


                if (navBarItemPosition == 0) {
                    if ("district_id".equals(model.getParams())) {
                        districtId = model.getId();
                    }else if ("area_id".equals(model.getParams())) {
                        areaId = model.getId();
                    } else if ("ways".equals(model.getParams())) {
                        waysId = model.getId();
                    }
                }else if (navBarItemPosition == 1) {
                    // Position 1 sets only categoryId; categoryPid stays as it was.
                    categoryId = model.getId();
                }
                // Any selection reloads the list from page one with the updated filters.
                getConditionData(true);
            }
        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupTypeListView) iNavBarView).setOnClickFunctionListener(v -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });
        return iNavBarView;
    }

    private void moveNavBarToTop() {
        // Scrolling to getMaxY moves the outer layout as far down as it goes, pushing the header
        // above the nav bar out of view.
        scrollableLayout.scrollTo(0, scrollableLayout.getMaxY());
    }

    private void rest(){
        // Clears every filter the popups can set and restores the four default item titles;
        // keyword, categoryPid and sellerId are left alone.
        categoryId ="";
        areaId = "";
        districtId = "";
        waysId = "";
        sortId = "";
        salesTypeId = "";

        mNavBarView.setNavBarItemTitle("全部区域", 0);
        mNavBarView.setNavBarItemTitle("全部类型", 1);
        mNavBarView.setNavBarItemTitle("智能排序", 2);
        mNavBarView.setNavBarItemTitle("筛选", 3);
    }
//    endregion
    private BadgeView badgeView;

    @Override
    public BadgeView getBadgeView() {
        return badgeView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9 is the request code used when starting the QR scanner
        if (resultCode == Activity.RESULT_OK
                &&requestCode == 9){
            // Only an OK result for request code 9 reaches here; the returned Intent and the
            // navigator go to ScanUtil.scan, and any other result is ignored.
            ScanUtil.scan(data,navigator);
        }
    }
}
