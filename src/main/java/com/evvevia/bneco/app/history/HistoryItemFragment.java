/*
 * Shows one paged list of browsing history, either shops or goods depending on the type code
 * stored in its arguments by getInstance. onCreateView binds the views, then onMActivityCreated
 * reads the type, builds the adapter, empty view and listeners, and starts an automatic refresh.
 * Pull-to-refresh, load-more and the public onRefresh all lead to getData. getData asks gTurnPage
 * for the next page, requests viewHistory for this type, hands the result to gTurnPage and always
 * ends the loading state in onFinish. Tapping a row opens the shop by seller id or the goods
 * detail by item id.
 */
package com.evvevia.bneco.app.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HistoryItemAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.HistoryModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class HistoryItemFragment extends BaseFragment {
    public static final String PARAMS_INT_TYPE = "params_int_type";

    /**
     * These codes are both the fragment's type argument and the value sent to the history API.
     */
    public static final int TYPE_SHOP = 2;
    public static final int TYPE_GOODS = 1;
    /**
     * Defaults to the goods code until onMActivityCreated replaces it with the argument value.
     */
    private int type = 1;

    /**
     * The generic return type lets the caller take the result as any Fragment subtype without a
     * cast; the cast inside is unchecked. The type travels in the arguments Bundle, so it is still
     * there when the framework recreates the fragment.
     */
    public static final <T extends Fragment> T getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_INT_TYPE, type);
        T fragment = (T) new HistoryItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Reads arguments without a null check, so the fragment must have been created through
        // getInstance.
        type = getArguments().getInt(PARAMS_INT_TYPE);

        initRecyclerView();

        // gTurnPage ties the refresh view, adapter and list together for paging; it needs the
        // adapter built by initRecyclerView, so that call must come first.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onMActivityCreated, fills refreshView and recyclerView before
        // initRecyclerView uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    ///////////////////////////////////////////////////////////////////////////
    // View 与 初始化
    ///////////////////////////////////////////////////////////////////////////

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private HistoryItemAdapter adapter;
    private GTurnPage gTurnPage;

    private void initRecyclerView() {
        // Any type other than TYPE_SHOP, including the default 1, uses the goods row layout.
        int layoutId = R.layout.item_history_goods;
        if (type == TYPE_SHOP) {
            layoutId = R.layout.item_history_shop;
        }
        adapter = new HistoryItemAdapter(getMContext(), layoutId);
        adapter.setOnItemClickListener((view, data, position) -> {
            // The type is read again from the arguments at click time. Shop rows open by seller
            // id; every other type opens goods detail by item id.
            int type = getArguments().getInt(PARAMS_INT_TYPE);
            HistoryModel.HistoryItemModel model = (HistoryModel.HistoryItemModel) data;
            if (type == TYPE_SHOP) {
                navigator.toShop(model.getSeller_id());
            } else {
                navigator.toGoodsDetail(model.getId());
            }
        });
        recyclerView.setAdapter(adapter);

        // 禁用自动加载更多
        recyclerView.enableAutoLoadView(false);

        // 设置空view
        MEmptyView emptyView = new MEmptyView(getMContext());
        emptyView.setEmptyMsg(R.mipmap.history_empty, "暂无浏览记录", "");
        refreshView.setEmptyView(emptyView);

        // Pull-to-refresh and load-more share getData; any difference between first page and later
        // pages is left to gTurnPage.
        refreshView.setOnMRefreshListener(frame -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());

        // 请求浏览记录数据
        refreshView.autoRefresh();
    }

    /**
     * Called by HistoryActivity after a clear. The null check covers calls made while the views
     * are not bound.
     */
    public void onRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求相关的
    ///////////////////////////////////////////////////////////////////////////

    private UserAPI userAPI;
    private Navigator navigator;

    public void getData() {
        // Called before each request so gTurnPage's paging state is updated whichever trigger
        // started the load.
        gTurnPage.getNextPage();
        userAPI.viewHistory(type, new MHttpResponseImpl<HistoryModel>() {
            @Override
            public void onSuccessResult(int statusCode, HistoryModel historyModel) {
                gTurnPage.setObject(historyModel);
            }

            @Override
            public void onFinish() {
                // The refresh and load-more indicators are reset here rather than in
                // onSuccessResult, so resetting them does not depend on a result arriving.
                super.onFinish();
                // 刷新/加载完成
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
