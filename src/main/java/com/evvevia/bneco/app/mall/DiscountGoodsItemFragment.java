/*
 * Shows one tab of discounted goods, and its sale type from the fragment arguments sets the
 * layout, the category strip and the query. A pull-to-refresh clears the category and reloads; the
 * first response's header fills the category strip and selects the first entry. Picking a category
 * reloads with that category id and a progress indicator. GTurnPage receives each response and the
 * load-finished signal, so it handles list paging.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.DiscountCategoryAdapter;
import com.evvevia.bneco.adapter.SaleGoodsAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class DiscountGoodsItemFragment extends BaseFragment {

    //限时
    public static final int SALE_TYPE_TIME_LIMIT = 1;
    //限量
    public static final int SALE_TYPE_COUNT_LIMIT = 2;
    //买赠
    public static final int SALE_TYPE_BUY_GIVE = 3;

    /**
     * Stored as an int by getInstance; every reader falls back to SALE_TYPE_TIME_LIMIT when the
     * key is missing.
     */
    public static final String PARAMS_INT_SALE_TYPE = "params_int_sale_type";
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private GTurnPage gTurnPage;
    private SaleGoodsAdapter adapter;
    @BindView(R.id.categoryView)
    RecyclerView categoryView;
    @BindView(R.id.timeView)
    LinearLayout timeView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private DiscountCategoryAdapter categoryAdapter;
    /**
     * null means "no category chosen"; a response to a request made while it is null replaces the
     * category strip.
     */
    private String categoryId = null;
    private HomeAPI homeAPI;
    private Navigator navigator;


    /**
     * The status string is converted to an int for the sale type; the returned fragment is cast
     * unchecked to whatever type the caller expects.
     */
    public static final <T extends Fragment> T getInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_SALE_TYPE, MNumberUtil.convertToint(status));
        Fragment fragment = new DiscountGoodsItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_goods;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // initRecyclerView must run first, because GTurnPage below is built with the adapter it
        // creates.
        initRecyclerView();
        initCategoryView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Starting the refresh calls the refresh listener, which clears the category and loads the
        // first page; homeAPI and navigator are already set by then.
        refreshView.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initCategoryView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) categoryView.getLayoutParams();
        // getArguments must be non-null, so the fragment has to be created through getInstance or
        // be given arguments some other way.
        int type = getArguments().getInt(PARAMS_INT_SALE_TYPE, SALE_TYPE_TIME_LIMIT);
        int layoutId = R.layout.item_discount_category;
        // For count-limited sales the category strip is collapsed to 0 height, gets a red
        // background and uses the time item layout, and the remaining-count bar is shown; other
        // types get a 45dp white strip and the bar is hidden.
        if (type == SALE_TYPE_COUNT_LIMIT) {
            layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 0f);
            categoryView.setBackgroundColor(0xffff0000);
            timeView.setVisibility(View.VISIBLE);
            layoutId = R.layout.item_discount_time;
        } else {
            layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 45f);
            categoryView.setBackgroundColor(0xffffffff);
            timeView.setVisibility(View.GONE);
        }
        categoryView.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryView.setLayoutManager(layoutManager);
        categoryView.setNestedScrollingEnabled(false);
        categoryAdapter = new DiscountCategoryAdapter(getMContext(), type, layoutId);
        categoryAdapter.setSaleType(type);
        categoryView.setAdapter(categoryAdapter);
        categoryAdapter.setOnSelectListener(id -> {
            categoryId = id;
            // A category pick reloads with a progress indicator and then scrolls the strip to the
            // selected entry.
            refreshView.setIsRefreshStatus(true);
            getData(true);
            categoryView.smoothScrollToPosition(categoryAdapter.getSelectPosition());
        });
    }

    private void initRecyclerView() {
        int type = getArguments().getInt(PARAMS_INT_SALE_TYPE, SALE_TYPE_TIME_LIMIT);
        adapter = new SaleGoodsAdapter(getMContext());
        adapter.setSalesType(type);
        recyclerView.setAdapter(adapter);
        // Auto load-more is switched off here, although a load-more listener is still registered
        // below.
        recyclerView.enableAutoLoadView(false);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f2f3f4));
        adapter.setOnItemClickListener((view, data, position) -> {
            SalesGoodsListModel.ListBean model = (SalesGoodsListModel.ListBean) data;
            navigator.toGoodsDetail(model.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            // Pull-to-refresh drops the selected category, so the next response rebuilds the
            // category strip.
            categoryId = null;
            getData(false);
        });
        // Loading more keeps the current categoryId, so pages continue within the selected
        // category.
        recyclerView.setOnMLoadingMoreListener(view -> getData(false));
    }

    private void getData(boolean isShowProgress) {
        int type = getArguments().getInt(PARAMS_INT_SALE_TYPE, SALE_TYPE_TIME_LIMIT);
        homeAPI.getSalesGoods(type, categoryId, isShowProgress, new MHttpResponseImpl<SalesGoodsListModel>() {
            @Override
            public void onSuccessResult(int statusCode, SalesGoodsListModel salesGoodsListModel) {
                if (categoryId == null) {
                    // The true flag replaces the existing categories with the header list, and the
                    // first entry is then selected.
                    categoryAdapter.addItem(salesGoodsListModel.getHeader(), true);
                    categoryAdapter.select(0);
                    categoryView.smoothScrollToPosition(0);
                }
                // The remaining-count text is updated on every response, even when the time bar is
                // hidden.
                tvTime.setText("今日还剩" + ProjectUtil.formatCount(salesGoodsListModel.getAll()) + "件商品");
                // GTurnPage receives the whole response and decides how to apply it to the goods
                // list.
                gTurnPage.setObject(salesGoodsListModel);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) categoryView.getLayoutParams();
                if (categoryAdapter.isEmpty()) {
                    // For count-limited sales the strip height ends up 0 whether or not the
                    // category list is empty; for other types the height set in initCategoryView
                    // is left as it is.
                    if (type == SALE_TYPE_COUNT_LIMIT) {
                        layoutParams.height = 0;
                    }
                } else {
                    if (type == SALE_TYPE_COUNT_LIMIT) {
                        layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 0f);
                    }
                }
                categoryView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The list's loading state is ended in onFinish, separate from the success path.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
