/*
 * Shows a paged, pull-to-refresh list of order notices and, when the screen opens, sends a
 * read-notice call for kind 1. onCreateM binds the views, builds the adapter and listeners, then
 * creates a GTurnPage that ties the refresh view, adapter and list together. Pull-to-refresh and
 * load-more both call getData, which asks GTurnPage for the page number, fetches that page through
 * UserAPI and gives the result back to GTurnPage.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MessageItemAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.OrderNoticeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class OrderHelperActivity extends BaseActivity {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private GTurnPage gTurnPage;
    private MessageItemAdapter adapter;
    private Navigator navigator;
    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("订单助手");
        // Binding has to come before initRecyclerView, which uses refreshView and recyclerView
        // directly.
        ButterKnife.bind(this);
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Shared by the refresh and load-more paths: getData reads the next page number from it
        // and hands it each loaded result.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
        readNotice();
    }

    private void initRecyclerView() {
        adapter = new MessageItemAdapter(getMContext(), 0);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        // Item taps are accepted but do nothing.
        adapter.setOnItemClickListener((view, data, position) -> {
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Pull-to-refresh and scrolling to the end both run getData, so which page is fetched
        // depends only on gTurnPage.getNextPage.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
        refreshView.autoRefresh();
    }

    /**
     * setObject runs only on a successful response, while onFinish calls loadListViewDataFinish so
     * gTurnPage can end the refresh or load-more state.
     */
    public void getData() {
        int page = gTurnPage.getNextPage();
        userAPI.getOrderNoticeList(page, new MHttpResponseImpl<OrderNoticeModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderNoticeModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    private void readNotice() {
        // The response is ignored; nothing on screen depends on this call.
        userAPI.readNotice(1, new MHttpResponseImpl<Object>() {
            @Override
            public void onSuccessResult(int statusCode, Object data) {
            }
        });
    }
}
