/*
 * Shows the life-service screen: a search header, an ad banner, a four-column menu grid, a
 * horizontal service strip and an auto-loading list, all inside a scrollable layout under
 * pull-to-refresh. onCreateM wires everything once. Pull-to-refresh, load-more and a search all
 * lead to getData. getData hands the banner, both top adapters and a GTurnPage to the presenter,
 * which fills them from one response. GTurnPage wraps the refresh view, list adapter and list, so
 * it is built only after initRecyclerView has created the adapter.
 */
package com.evvevia.bneco.app.life;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HomeServiceAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.adapter.TourAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.headerView.MHeaderSearchView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * @describe(生活服务)
 */
public class LifeServiceActivity extends BaseActivity<LifeServiceImpl> implements LifeServiceView, ScrollableHelper.ScrollableContainer {
    /**
     * The fields below are assigned by LifeServiceActivity_ViewBinding, which looks up these ids
     * and nulls them again on unbind.
     */
    @BindView(R.id.menuView)
    RecyclerView menuView;
    @BindView(R.id.homeService)
    RecyclerView homeService;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    /**
     * Adapter for the bottom list; GTurnPage also holds it.
     */
    private TourAdapter adapter;
    private MallMenuAdapter mallMenuAdapter; //顶部
    private HomeServiceAdapter homeServiceAdapter; //顶部
    /**
     * Created in onCreateM and passed to the presenter on every load.
     */
    private GTurnPage gTurnPage;
    /**
     * Intent extra key; its value becomes the keyword and the header title.
     */
    public static final String PARAMS_OPTION_KEYWORD = "params_option_keyword";
    /**
     * Replaced first by the intent extra, then by each search.
     */
    private String keyword = "";
    private Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_service;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getIntentParams();
        setHeaderView();
        PtrFrameLayout ptrClassicFrameLayout = (PtrFrameLayout) refreshView.getRefreshViewInstance();
        // The pull handler decides when a refresh may start and what it loads.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the scrollable layout allows it, so dragging
                // down while the content is scrolled moves the content instead.
                return scrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(true);
            }
        });
        initMenuView();
        initHomeServiceView();
        initRecyclerView();
        navigator = new Navigator(getMContext());
        // Registers this activity as the scrollable container, so the layout follows
        // getScrollableView, which is the list.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // A banner click routes on url_type: 1 opens goods detail with the item id, 2 opens the
        // shop with the id as a string, any other value does nothing.
        mBannerView.setOnClickItemListener(position -> {
            AdBean adBean = (AdBean) mBannerView.getItem(position);
            Navigator navigator = new Navigator(getMContext());
            if (1 == adBean.getUrl_type()) {
                navigator.toGoodsDetail(adBean.getItem_id());
            } else if (2 == adBean.getUrl_type()) {
                navigator.toShop(String.valueOf(adBean.getItem_id()));
            } else if (3 == adBean.getUrl_type()) {
            }
        });
    }

    private void getIntentParams() {
        keyword = getIntent().getStringExtra(PARAMS_OPTION_KEYWORD);
    }

    private void initMenuView() {
        // Four columns, so for example 10 menu items fill three rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, GridLayoutManager.VERTICAL, false);
        menuView.setLayoutManager(layoutManager);
        // Nested scrolling is off, so drags pass to the outer scrollable layout.
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        menuView.setAdapter(mallMenuAdapter);
        menuView.setNestedScrollingEnabled(false);
        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
        });

    }

    private void initHomeServiceView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeService.setLayoutManager(layoutManager);
        homeServiceAdapter = new HomeServiceAdapter(getMContext());
        homeService.setAdapter(homeServiceAdapter);
        homeService.setNestedScrollingEnabled(false);
        homeServiceAdapter.setOnItemClickListener((view, data, position) -> {
        });
    }

    private void initRecyclerView() {
        adapter = new TourAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Load-more calls getData(false), so the request is marked as a next-page load rather than
        // a refresh.
        recyclerView.setOnMLoadingMoreListener(view -> {
            getData(false);
        });

        adapter.setOnItemClickListener((view, data, position) -> {
            // List items are cast to ListBeanX, and the seller id opens that shop.
            TourListModel.ListBeanX model = (TourListModel.ListBeanX) data;
            navigator.toShop(model.getSeller_id());

        });
        // Starts the first load through the pull handler, then links the list to the refresh view.
        refreshView.autoRefresh();
        refreshView.setScrollView(recyclerView);
    }

    private void getData(boolean isRefresh) {
        // Records on the refresh view whether this load is a refresh before asking the presenter
        // for data.
        refreshView.setIsRefreshStatus(isRefresh);
        getPresenter().getIndex(keyword, gTurnPage, mBannerView, mallMenuAdapter, homeServiceAdapter);
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }


    /**
     * The title view doubles as the search input, with a hint, a theme-colored background and a
     * hidden right menu.
     */
    private void setHeaderView() {
        setHeaderTitle("生活服务");
        int themeColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        headerViewAble.setTitle(keyword);
        headerViewAble.setMenuLeftView(R.mipmap.back_white, "");
        headerViewAble.setMenuRightViewOne(R.mipmap.shopping_car_white, "");
        headerViewAble.isShowMenuRightOneView(false);
        headerViewAble.isShowLine(true);
        headerViewAble.setBottomLineColor(themeColor);
        headerViewAble.getTitleView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
        headerViewAble.getTitleView().setHint("输入城市名或拼音");
        ((View) headerViewAble).setBackgroundColor(themeColor);
        headerViewAble.setOnClickRightMenuOneListener(v -> {

        });

        // getHeaderView always builds an MHeaderSearchView; this check guards the cast before the
        // search callback is attached.
        if (headerViewAble instanceof MHeaderSearchView) {
            ((MHeaderSearchView) headerViewAble).setOnClickSearchListener(v -> {
                // The trimmed input becomes the keyword, and autoRefresh reloads through the pull
                // handler.
                keyword = headerViewAble.getTitleView().getText().toString().toString().trim();
                refreshView.autoRefresh();

            });
        }
    }

    /**
     * Creates the search header and stores it in headerViewAble, which setHeaderView then
     * configures.
     */
    @Override
    protected View getHeaderView() {
        headerViewAble = new MHeaderSearchView(getMContext());
        return ((MHeaderSearchView) headerViewAble);
    }

    /**
     * The list is the inner view the scrollable layout tracks.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
