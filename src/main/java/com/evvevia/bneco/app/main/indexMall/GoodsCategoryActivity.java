/*
 * Lists the products of one category, passed in through intent extras, in a two-column grid with
 * pull-to-refresh and load-more, both of which call getData. The fields sort and salesType hold
 * the current filter and are shared by the nav bar, its sort popup and the two text toggles, and
 * each of these changes them and then calls refreshView.autoRefresh. getData sends the extras,
 * both fields and the next page from gTurnPage, and passes both the response and the finish to
 * gTurnPage. onCreateM must build the recycler view before gTurnPage, and the nav bar setup
 * depends on getNavBarItemData and getNavBarPopupView filling sortItemView and sortPopView first.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.GoodsCategoryAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.VipWelfareItemModel;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.bneco.widget.view.navbar.GNavBarNonView;
import com.evvevia.bneco.widget.view.navbar.GNavBarPopupListView;
import com.evvevia.bneco.widget.view.navbar.INavBarView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;
import com.mrmo.mnavbarviewlib.MNavBarItemTitleView;
import com.mrmo.mnavbarviewlib.MNavBarView;
import com.mrmo.mnavbarviewlib.impl.INavBarItemView;
import com.mrmo.mnavbarviewlib.impl.INavBarPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsCategoryActivity extends BaseActivity {


    /**
     * These are intent extra keys. getData reads both again on every request, so a missing extra
     * is sent as null.
     */
    public final static String PARAMS_CATEGORY_ID = "params_category_id";
    public final static String PARAMS_HINT_TYPE = "params_hint_type";
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvSaleCount)
    TextView tvSaleCount;
    /**
     * This starts at the default order. The popup sets it to "1" through "3" by option id, and the
     * sales toggles set it to "4" or back to "1".
     */
    private String sort = "1";
    private GoodsCategoryAdapter adapter;
    private HomeAPI homeAPI;
    private Navigator navigator;
    private GTurnPage gTurnPage;
    /**
     * This stays null until a toggle sets it to "1" or "", so the first request sends null.
     */
    private String salesType;
    @BindView(R.id.mNavBarView)
    MNavBarView mNavBarView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_category;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("商品分类");
        ButterKnife.bind(this);
        // 添加menu按钮
        headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
        headerViewAble.isShowMenuRightOneView(false);
        headerViewAble.setOnClickRightMenuOneListener(view -> {
        });
        initRecyclerView();
        initNavBarView();
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        // This is built after initRecyclerView because it takes the adapter, and before
        // autoRefresh because getData asks it for the next page.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new GoodsCategoryAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getMContext(), 2));

        // 点击事件
        adapter.setOnItemClickListener((view, data, position) -> {
            // The cast assumes every adapter item is this bean; only its id is used, to open the
            // detail page.
            VipWelfareModel.ListBeanX.ListBean model = (VipWelfareModel.ListBeanX.ListBean) data;
            navigator.toGoodsDetail(model.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
        // Refresh and load-more share getData; the page that is requested comes only from
        // gTurnPage.getNextPage.
        recyclerView.setOnMLoadingMoreListener(view -> {
            getData();

        });
        //处理滑动冲突的问题
        refreshView.setScrollView(recyclerView);

    }

    private void getData() {
        String categoryId = getIntent().getStringExtra(PARAMS_CATEGORY_ID);
        String hitType = getIntent().getStringExtra(PARAMS_HINT_TYPE);

        //sort 排序（1默认 2价格由低到高 3价格由高到低 4销量）
        homeAPI.appPageList(hitType, categoryId, sort, salesType, gTurnPage.getNextPage(), new MHttpResponseImpl<VipWelfareItemModel>() {
            @Override
            public void onSuccessResult(int statusCode, VipWelfareItemModel vipWelfareModel) {
                // The response goes to gTurnPage, which was given the adapter, the refresh view
                // and the list, instead of straight to the adapter.
                gTurnPage.setObject(vipWelfareModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    private View sortItemView;
    private GNavBarPopupListView sortPopView;
    private GNavBarPopupListView sortView;


    private void initNavBarView() {
        mNavBarView = (MNavBarView) findViewById(R.id.mNavBarView);
        // 数据
        List<INavBarItemView> navBarData = getNavBarItemData();
        List<INavBarPopupView> listOperateView = new ArrayList<INavBarPopupView>();
        // Positions 0, 1 and 2 match the three title views from getNavBarItemData, which has to
        // run first because it sets sortItemView.
        sortView = (GNavBarPopupListView) getNavBarPopupView(0);
        saleCountView = (GNavBarNonView) getNavBarNonView(1);// 销量
        saleView = (GNavBarNonView) getNavBarNonView(2);
        listOperateView.add(sortView);
        listOperateView.add(saleCountView);
        listOperateView.add(saleView);
        mNavBarView.setNavBarItemView(navBarData, false, MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        // 设置线的颜色
        mNavBarView.setNavBarViewLineColor(MResourseUtil.getColor(getMContext(), R.color.cl_e6e6e6));
        mNavBarView.setNavBarViewBGColor(Color.WHITE);
        // 初始化view数据
        mNavBarView.setNavBarPopupOperateView(listOperateView);
        // Index 1 sorts by sales count (sort "4", with salesType cleared). Index 2 sets salesType
        // "1" with the default order. Index 0 is not handled in this listener.
        mNavBarView.setOnClickNavItemListener((view, i) -> {
            if (i == 1) {
                sort = "4";
                salesType = "";
                refreshView.autoRefresh();
            } else if (i == 2) {
                sort = "1";
                salesType = "1";
                refreshView.autoRefresh();
            }
        });
        // The popup is toggled from the isShow flag: starting from false, a tap shows it and sets
        // the flag true, and the next tap hides it and sets the flag false. The first item stays
        // selected either way.
        sortItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow) {
                    mNavBarView.hide();
                } else {
                    mNavBarView.show();
                }
                isShow = !isShow;
                sortItemView.setSelected(true);
            }
        });
        // After the popup closes, the first item stays highlighted unless the sales-count toggle
        // is on, because in that case the sales sort is in force.
        mNavBarView.setOnDismissListener(() -> { // 当弹出框消失时触发
            if (tvSaleCount.isSelected()) {
                sortItemView.setSelected(false);
            } else {
                sortItemView.setSelected(true);
            }
        });
        mNavBarView.hide(false);
        // This needs sortPopView, which getNavBarPopupView has already filled by this point.
        selectDefault();

    }

    /**
     * Tracks whether the sort popup was opened through the first item's click listener.
     */
    boolean isShow = false;

    /**
     * Puts the first item back to selected, marks the popup as closed and resets the popup's
     * choice to its default.
     */
    private void hideMenuStatus() {
        sortItemView.setSelected(true);
        isShow = false;
        selectDefault();
    }

    private void selectDefault() {
        sortItemView.setSelected(true);
        sortPopView.selectDefault();
    }

    /**
     * Builds the sort popup with three options whose ids are the sort codes 1 to 3, with the first
     * one preselected, and keeps it in sortPopView. Picking an option closes the popup, shows the
     * item's icon, sets the item's title to the option name, copies the option id into sort, turns
     * the sales-count toggle off and refreshes. For example, choosing the third option sends sort
     * "3".
     */
    private INavBarView getNavBarPopupView(int navBarItemPosition) {
        INavBarView iNavBarView = new GNavBarPopupListView(getMContext());
        sortPopView = (GNavBarPopupListView) iNavBarView;
        List<ConditionListModel.ListBeanX> filterList = new ArrayList<>();
        ConditionListModel.ListBeanX menu = new ConditionListModel.ListBeanX();
        menu.setId("1");
        menu.setName("默认排序");
        menu.setSelect(true);
        filterList.add(menu);
        menu = new ConditionListModel.ListBeanX();
        menu.setId("2");
        menu.setName("价格由低到高");
        filterList.add(menu);
        menu = new ConditionListModel.ListBeanX();
        menu.setId("3");
        menu.setName("价格由高到低");
        filterList.add(menu);
        iNavBarView.setData(filterList);
        iNavBarView.setOnNavBarPopupSelectListener((view, index, itemData) -> {
            mNavBarView.hide();
            mNavBarView.isShowNavBarItemIcon(true, navBarItemPosition);
            ConditionListModel.ListBeanX model = (ConditionListModel.ListBeanX) itemData;
            mNavBarView.setNavBarItemTitle(model.getName(), navBarItemPosition);
            sort = model.getId();
            tvSaleCount.setSelected(false);
            sortItemView.setSelected(true);
            refreshView.autoRefresh();
        });
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);
        ((GNavBarPopupListView) iNavBarView).setOnClickFunctionListener(v -> {
            mNavBarView.hide();
            refreshView.autoRefresh();
        });
        return iNavBarView;
    }

    private GNavBarNonView saleCountView;
    private GNavBarNonView saleView;


    /**
     * Positions 1 and 2 get plain white views. Their taps are handled by the nav-bar item click
     * listener.
     */
    private INavBarPopupView getNavBarNonView(int navBarItemPosition) {
        INavBarPopupView iNavBarView = new GNavBarNonView(getMContext());
        ((View) iNavBarView).setBackgroundColor(Color.WHITE);
        return iNavBarView;
    }

    /**
     * Builds three title views styled the same way, and only the first one gets a title.
     * sortItemView is set only on the first loop pass, because later passes find it non-null, so
     * it points to the first view created.
     */
    public List<INavBarItemView> getNavBarItemData() {
        List<INavBarItemView> list = new ArrayList<>();
        String[] titles = new String[]{"默认排序", "", ""};
        int titleColor = MResourseUtil.getColor(getMContext(), R.color.cl_999999);
        int titleSelectColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        for (int i = 0; i < titles.length; i++) {
            INavBarItemView itemView = new MNavBarItemTitleView(getMContext());
            if (sortItemView == null) {
                sortItemView = (View) itemView;
            }
            ((MNavBarItemTitleView) itemView).setGravity(Gravity.CENTER);
            itemView.setTitle(titles[i]);
            itemView.setTitleSize(14);
            itemView.setTitleColorSelect(titleSelectColor);
            itemView.setTitleColor(titleColor);
            itemView.setIconSelect(R.mipmap.arrow_theme_up);
            itemView.setIcon(R.mipmap.arrow_gray_down);
            itemView.setBG(R.drawable.shape_corner_0_bg_white_bor_white);
            itemView.isShowIcon(true);
            list.add(itemView);

        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The view's selection is flipped before the switch, so each branch reads the new state.
     * tvSale sets salesType to "1" when on and to "" when off. tvSaleCount first resets the popup
     * to its default; when on it sets sort "4" and deselects the first item, and when off it sets
     * sort "1" and selects it. The two fields are independent, so with both toggles on the request
     * has sort "4" and salesType "1".
     */
    @OnClick({R.id.tvSale, R.id.tvSaleCount})
    public void onViewClicked(View view) {
        view.setSelected(!view.isSelected());
        switch (view.getId()) {
            case R.id.tvSale:
                if (view.isSelected()) {
                    salesType = "1";
                } else {
                    salesType = "";
                }
                break;
            case R.id.tvSaleCount:
                sortPopView.selectDefault();
                if (view.isSelected()) {
                    sort = "4";
                    sortItemView.setSelected(false);
                } else {
                    sort = "1";
                    sortItemView.setSelected(true);
                }
                break;
        }
        refreshView.autoRefresh();
    }
}
