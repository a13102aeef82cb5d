/*
 * Shows one page of collected goods, shops or content, chosen by the collect type passed into
 * getInstance. The type picks both the row layout and what tapping a row opens. Pull-to-refresh
 * and load-more both go through getData, which asks gTurnPage for the page to request, fetches it
 * through otherAPI and hands the result back to gTurnPage. gTurnPage wraps refreshView, adapter
 * and recyclerView, so it can only be built once initRecyclerView has created the adapter.
 */
package com.evvevia.bneco.app.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CollectionItemAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

/**
 * 收藏的商品列表、店铺列表、内容列表
 */
public class CollectionItemFragment extends BaseFragment {
    /**
     * Bundle key for the collect type; getInstance writes it and onMActivityCreated reads it.
     */
    private static final String PARAMS_INT_COLLECT_TYPE = "params_int_collect_type";

    public static final int COLLECT_TYPE_GOODS = 1;
    public static final int COLLECT_TYPE_SHOP = 2;
    public static final int COLLECT_TYPE_CONTENT = 3;

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private CollectionItemAdapter adapter;
    private OtherAPI otherAPI;
    private Navigator navigator;
    private GTurnPage gTurnPage;
    /**
     * Placeholder until onMActivityCreated overwrites it from the arguments; a missing key there
     * yields 0, which matches none of the three types.
     */
    private int collectType = COLLECT_TYPE_SHOP;

    /**
     * The return type is an unchecked cast, so the caller's target type must be a supertype of
     * CollectionItemFragment, or the assignment throws ClassCastException.
     */
    public static final <T extends Fragment> T getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_COLLECT_TYPE, type);
        Fragment mFragment = new CollectionItemFragment();
        mFragment.setArguments(bundle);
        return (T) mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Read before initRecyclerView, because the row layout and the click routing both depend
        // on the type.
        collectType = getArguments().getInt(PARAMS_INT_COLLECT_TYPE);
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        otherAPI = new OtherAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here, so recyclerView and refreshView are set before initRecyclerView
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        int resultId = R.layout.item_collection;
        // Shops and goods share one row layout; only content uses its own. Any other value keeps
        // the default item_collection layout.
        if (collectType == COLLECT_TYPE_SHOP || collectType == COLLECT_TYPE_GOODS) {
            resultId = R.layout.item_collection;
        } else if (collectType == COLLECT_TYPE_CONTENT) {
            resultId = R.layout.item_collection_content;
        }
        adapter = new CollectionItemAdapter(getMContext(), this, collectType, resultId);
        recyclerView.setAdapter(adapter);
        // Shops open by seller id. Goods open by the item id, converted from the model's value to
        // an int.
        adapter.setOnItemClickListener((view, data, position) -> {
            CollectListModel.CollectItemModel model = (CollectListModel.CollectItemModel) data;
            if (collectType == COLLECT_TYPE_SHOP) {
                navigator.toShop(model.getSeller_id());
            } else if (collectType == COLLECT_TYPE_GOODS) {
                navigator.toGoodsDetail(MNumberUtil.convertToint(model.getId()));
            } else if (collectType == COLLECT_TYPE_CONTENT) {
            }
        });
        refreshView.setEmptyView(new MEmptyView(this.getMContext()));
        // Refresh and load-more share getData; the caller does not choose the page,
        // gTurnPage.getNextPage() does.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(recyclerView -> getData());
        refreshView.autoRefresh();
    }

    /**
     * Each call requests the page gTurnPage reports as next, for the current collectType.
     */
    public void getData() {
        int page = gTurnPage.getNextPage();
        otherAPI.collectList(collectType, page, new MHttpResponseImpl<CollectListModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectListModel collectShopModel) {
                // The success callback only hands the model to gTurnPage; ending the loading state
                // is left to onFinish.
                gTurnPage.setObject(collectShopModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    public void onRefresh() {
        // The null check lets callers use onRefresh before the views are bound.
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }
}
