/*
 * Shows a goods list in one of two modes, mall goods or a seller's goods, chosen by an int intent
 * extra. Intent extras seed the query fields, and the nav bar popups and the header search box
 * change them. Each change calls getConditionData, which passes all ten filter strings plus the
 * pager, banner and menu adapter to the presenter's getShopIndex. Pull-to-refresh clears the
 * filters, resets the nav bar titles, reloads and refetches the popup condition lists. onCreateM
 * must bind views and read the intent before it builds the header, lists and nav bar, because
 * those steps read the bound views and the type field.
 */
package com.evvevia.bneco.app.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MallIndexAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupListView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupTypeListView;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewAble;
import com.evvevia.mandroidlib.widget.headerView.MHeaderSearchView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.mrmo.mnavbarviewlib.MNavBarView;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity<MallImpl> implements MallView, ScrollableHelper.ScrollableContainer {
    /**
     * Values of the PARAMS_OPTION_INT_TYPE extra. TYPE_SHOP_GOODS drops the area and filter nav
     * items and keeps the default titled header instead of the search header.
     */
    public static final int TYPE_MALL_GOODS = 0;
    public static final int TYPE_SHOP_GOODS = 1;

    // *******************通过Intent传递的参数******************
    /**
     * 搜索类型
     */
    public static final String PARAMS_OPTION_SEARCH_TYPE = "params_option_search_type";
    public static final String PARAMS_OPTION_KEYWORD = "params_option_keyword";
    public static final String PARAMS_OPTION_SELLER_ID = "params_option_seller_id";
    public static final String PARAMS_OPTION_GOODS_CATEGORY = "params_option_goods_category";
    /**
     * 类型，是否商家中的商品, 0 生活商城商品,1 商家中商品
     */
    public static final String PARAMS_OPTION_INT_TYPE = "params_option_int_type";

    /**
     * 父类category，父分类id
     */
    public static final String PARAMS_OPTION_CATEGORY_PID = "params_option_category_pid";
    /**
     * 是否隐藏顶部的滚动的店铺分类
     */
    public static final String PARAMS_OPTION_BOOLEAN_IS_HIDE_HEADER = "params_option_boolean_is_hide_header";


    /**
     * 商品类型id
     */
    public static final String PARAMS_OPTION_GOODS_TYPE_ID = "params_option_goods_type_id";


    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.menuView)
    RecyclerView menuView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;


    @BindView(R.id.headerView)
    LinearLayout headerView;


    /**
     * These fields default to empty strings. The ones read from the intent (keyword, sellerId,
     * categoryPid, goodsTypeId) become null when the extra is absent, because getStringExtra
     * returns null then. All ten are sent together on every getShopIndex call.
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
    private String goodsTypeId = "";
    private int type = MallActivity.TYPE_MALL_GOODS;

    /**
     * areaView and filterView are only created in mall mode. Shop mode builds only typeView and
     * sortView.
     */
    private MNavBarView mNavBarView;
    private GNavBarPopupTypeListView areaView;
    private GNavBarPopupTypeListView typeView;
    private GNavBarPopupListView sortView;
    private GNavBarPopupListView filterView;

    private BadgeView badgeView;

    private MallMenuAdapter mallMenuAdapter;
    private MallIndexAdapter adapter;
    private GTurnPage gTurnPage;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getIntentParams();

        setHeaderView();
        // The handler is set on the PtrFrameLayout behind the wrapper, so refresh start and the
        // pull check are handled here.
        PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start a refresh only when scrollableLayout.canPtr() returns true.
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Filters are cleared before the reload so the first load is unfiltered. Then the
                // condition lists with ids 1 to 4 are refetched into their popups.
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
        // Registers this activity as the scrollable container, so the layout's helper gets the
        // goods list through getScrollableView.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);

        // The pager needs the adapter and list built in initRecyclerView, so it is created after
        // that step.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // badgeView is created in setHeaderView, which runs from onCreateM.
        badgeView.onDestroy();
    }

    private void getIntentParams() {
        this.keyword = getIntent().getStringExtra(PARAMS_OPTION_KEYWORD);
        this.sellerId = getIntent().getStringExtra(PARAMS_OPTION_SELLER_ID);
        this.categoryPid = getIntent().getStringExtra(PARAMS_OPTION_CATEGORY_PID);
        // Type defaults to mall goods when the extra is missing. setHeaderView, initRecyclerView
        // and initNavBarView all read this field, so this method runs before them.
        this.type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_MALL_GOODS);
        this.goodsTypeId = getIntent().getStringExtra(PARAMS_OPTION_GOODS_TYPE_ID);
    }

    private void initMenuView() {
        // The category menu is a four-column grid with nested scrolling off, so the outer
        // scrollable layout drives scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
        menuView.setLayoutManager(layoutManager);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        menuView.setAdapter(mallMenuAdapter);
        menuView.setNestedScrollingEnabled(false);

        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel model = (CategoryModel) data;
            // Each menu tap opens a new mall screen in mall-goods mode for the tapped category id
            // and passes on this screen's search type.
            String searchType = getIntent().getStringExtra(PARAMS_OPTION_SEARCH_TYPE);
            navigator.toMall(TYPE_MALL_GOODS, searchType, "", null, model.getId(), "", true, "1");
        });
    }

    private void initRecyclerView() {
        adapter = new MallIndexAdapter(getMContext(), refreshView, recyclerView);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        // Load-more reuses the current filters with isRefresh false.
        recyclerView.setOnMLoadingMoreListener((view) -> {
            getConditionData(false);
        });
        adapter.setOnItemClickListener((view, data, position) -> {
            // List items are cast to ShopIndexModel.ListBean, so the adapter must hold that type,
            // and a tap opens that goods' detail by id.
            ShopIndexModel.ListBean model = (ShopIndexModel.ListBean) data;
            navigator.toGoodsDetail(model.getId());
        });
        refreshView.autoRefresh();
        refreshView.setScrollView(recyclerView);
    }

    private void getConditionData(boolean isRefresh) {
        // Records whether this load is a refresh (true) or a load-more (false), then passes every
        // current filter to the presenter.
        refreshView.setIsRefreshStatus(isRefresh);
        getPresenter().getShopIndex(keyword, waysId, areaId, districtId, categoryId, categoryPid, sortId, sellerId, salesTypeId, goodsTypeId, gTurnPage, mBannerView, mallMenuAdapter);
    }

    private void setHeaderView() {
        // Shop mode keeps the default header with a cart icon. Mall mode styles the search header
        // built in getHeaderView: theme background, the keyword as its text and a search hint.
        if (type == TYPE_SHOP_GOODS) {
            setHeaderTitle("商家商品列表");
            headerViewAble.isShowMenuRightOneView(true);
            headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_theme, "");
        } else {
            setHeaderTitle("生活商城");
            int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);

            headerViewAble.setTitle(keyword);
            headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
            headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_white, "");
            headerViewAble.isShowMenuRightOneView(true);
            headerViewAble.isShowLine(true);
            headerViewAble.setBottomLineColor(themeColor);
            headerViewAble.getTitleView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
            headerViewAble.getTitleView().setHint("输入类别或关键字");
            ((View) headerViewAble).setBackgroundColor(themeColor);
        }
        // The cart listener is attached in both modes, before the visibility check below.
        headerViewAble.setOnClickRightMenuOneListener((v) -> {
            navigator.toShoppingCart();
        });

        badgeView = new BadgeView(getMContext());
        badgeView.bindTarget(headerViewAble.getMenuRightOneView());
        String goodsCategory = getIntent().getStringExtra(PARAMS_OPTION_GOODS_CATEGORY);
        // The cart icon and badge stay only when the goods-category extra is exactly "1". If it is
        // absent (null) or "0", both are hidden.
        if (!"1".equals(goodsCategory)) {//0商家商品1生活商品
            badgeView.setVisibility(View.INVISIBLE);
            headerViewAble.isShowMenuRightOneView(false);
        }

        // Only true in mall mode, where getHeaderView swapped in a search header.
        if (headerViewAble instanceof MHeaderSearchView) {
            ((MHeaderSearchView) headerViewAble).setOnClickSearchListener((v) -> {
                // A search replaces the keyword with the trimmed box text and refreshes. The
                // refresh clears the nav-bar filters but keeps this keyword.
                keyword = headerViewAble.getTitleView().getText().toString().toString().trim();
                refreshView.autoRefresh();
            });
        }

        // The extra defaults to true, so the header block is hidden unless the caller passes
        // false. Its height is also set to zero because INVISIBLE alone still reserves its space.
        boolean isHideHeader = getIntent().getBooleanExtra(PARAMS_OPTION_BOOLEAN_IS_HIDE_HEADER, true);
        if (isHideHeader) {
            headerView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            layoutParams.height = 0;
            headerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected View getHeaderView() {
        // Reads the type straight from the intent rather than from the field. In mall mode the
        // base header is replaced by a new search header.
        headerViewAble = (HeaderViewAble) super.getHeaderView();
        int type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_MALL_GOODS);
        if (type == TYPE_MALL_GOODS) {//生活商城的商品
            headerViewAble = new MHeaderSearchView(getMContext());
        }

        return (View) headerViewAble;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private void initNavBarView() {
        mNavBarView = (MNavBarView) findViewById(R.id.mNavBarView);
        List<INavBarItemView> navBarData = getPresenter().getNavBarItemData();
        List<INavBarPopupView> listOperateView = new ArrayList<>();
        // Mall mode gets four popups at nav positions 0 to 3: area, type, sort and filter.
        if (type == TYPE_MALL_GOODS) {
            areaView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(0);
            typeView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(1);
            sortView = (GNavBarPopupListView) getNavBarPopupView(2);
            filterView = (GNavBarPopupListView) getNavBarPopupView(3);

            listOperateView.add(areaView);
            listOperateView.add(typeView);
            listOperateView.add(sortView);
            listOperateView.add(filterView);

        } else {
            // Shop mode drops two items. After remove(0) the list shifts, so remove(2) takes what
            // was index 3, which leaves type at position 0 and sort at position 1.
            navBarData.remove(0);
            navBarData.remove(2);
            typeView = (GNavBarPopupTypeListView) getNavBarPopupTypeView(0);
            sortView = (GNavBarPopupListView) getNavBarPopupView(1);

            listOperateView.add(typeView);
            listOperateView.add(sortView);
        }

        mNavBarView.setNavBarItemView(navBarData, false, MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewLineColor(MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewBGColor(Color.WHITE);
        mNavBarView.setNavBarPopupOperateView(listOperateView);
        // Tapping any nav item first scrolls the header away, so the nav bar sits at the top.
        mNavBarView.setOnClickNavItemListener((view, i) -> {
            moveNavBarToTop();
        });
        mNavBarView.hide(false);
    }

    /**
     * Builds a flat list popup for one nav position. A selection closes the popup, shows that
     * item's icon and chosen name, stores the chosen id and reloads with isRefresh true.
     */
    private INavBarView getNavBarPopupView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener((view, index, itemData) -> {
            mNavBarView.hide();
            mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
            ConditionListModel.ListBeanX model = (ConditionListModel.ListBeanX) itemData;
            mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);

            // Positions depend on the mode. Sort is at 1 in shop mode but at 2 in mall mode, where
            // position 3 (filter) sets salesTypeId.
            if (type == TYPE_SHOP_GOODS) {
                if (navBarItemPosition == 1) {
                    sortId = model.getId();
                } else if (navBarItemPosition == 2) {
                    salesTypeId = model.getId();
                }
            } else {
                if (navBarItemPosition == 2) {
                    sortId = model.getId();
                } else if (navBarItemPosition == 3) {
                    salesTypeId = model.getId();
                }
            }

            getConditionData(true);
        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupListView) iNavBarView).setOnClickFunctionListener((v) -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });
        return iNavBarView;
    }

    /**
     * Builds a two-level popup whose selected items are ListBean entries carrying a params key.
     * The key decides which location id a position-0 pick sets.
     */
    private INavBarView getNavBarPopupTypeView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupTypeListView(getMContext());
        iNavBarView.setOnNavBarPopupSelectListener(new NavBarPopupSelectListener() {
            @Override
            public void onSelect(View view, int index, Object itemData) {
                mNavBarView.hide();
                mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
                ConditionListModel.ListBeanX.ListBean model = (ConditionListModel.ListBeanX.ListBean) itemData;
                mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);

                // A selection at position 0 first clears all three location ids so only the new
                // one is sent. For example, picking "area_id" after a "district_id" item leaves
                // districtId empty and areaId set.
                if (navBarItemPosition == 0) {
                    districtId = "";
                    areaId = "";
                    waysId = "";
                }
                // In shop mode position 0 is the type popup, so it sets categoryId. In mall mode
                // position 0 is area and position 1 is type.
                if (type == TYPE_SHOP_GOODS) {
                    if (navBarItemPosition == 0) {
                        categoryId = model.getId();
                    }
                } else {
                    if (navBarItemPosition == 0) {
                        if ("district_id".equals(model.getParams())) {
                            districtId = model.getId();
                        } else if ("area_id".equals(model.getParams())) {
                            areaId = model.getId();
                        } else if ("ways".equals(model.getParams())) {
                            waysId = model.getId();
                        }
                    } else if (navBarItemPosition == 1) {
                        categoryId = model.getId();
                    }

                }

                getConditionData(true);
            }
        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupTypeListView) iNavBarView).setOnClickFunctionListener((v) -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });
        return iNavBarView;
    }

    private void moveNavBarToTop() {
        // Scrolling to getMaxY collapses the header fully, leaving the nav bar at the top.
        scrollableLayout.scrollTo(0, scrollableLayout.getMaxY());
    }

    /**
     * Clears every nav-bar filter but not keyword, sellerId, categoryPid or goodsTypeId. It then
     * restores the default titles at the item positions of the current mode.
     */
    private void rest() {
        categoryId = "";
        areaId = "";
        districtId = "";
        waysId = "";
        sortId = "";
        salesTypeId = "";
        if(type == TYPE_MALL_GOODS) {
            mNavBarView.setNavBarItemTitle("全部区域", 0);
            mNavBarView.setNavBarItemTitle("全部类型", 1);
            mNavBarView.setNavBarItemTitle("智能排序", 2);
            mNavBarView.setNavBarItemTitle("筛选", 3);
        }else{
            mNavBarView.setNavBarItemTitle("全部类型", 0);
            mNavBarView.setNavBarItemTitle("智能排序", 1);
        }
    }

    /**
     * Returns the cart badge created in setHeaderView. It is null until that method has run.
     */
    @Override
    public BadgeView getBadgeView() {
        return badgeView;
    }
}
