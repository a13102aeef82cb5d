/*
 * Lists the user's welfare exchange records in a paged list with pull-to-refresh and load-more.
 * Both gestures call getData, which asks PlayAPI.exchangeWelfareList for the page that gTurnPage
 * reports as next and hands the response back to gTurnPage. gTurnPage is built over the refresh
 * view, adapter and list. It is created after initRecyclerView registers the listeners but before
 * autoRefresh, so it exists by the first load.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareChangeRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.WelfareChangRecordModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * class note：兑换记录
 */
public class WelfareChangeRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private WelfareChangeRecordAdapter adapter;
    private Navigator navigator;
    private PlayAPI playAPI;
    /**
     * Shared by refresh and load-more; getData's page number and the handling of each response
     * both go through it.
     */
    private GTurnPage gTurnPage;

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
        setHeaderTitle("兑换记录");
        ButterKnife.bind(this);
        initRecyclerView();
        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new WelfareChangeRecordAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // Load-more uses the same getData as refresh; which page it fetches depends only on
        // gTurnPage.getNextPage.
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        playAPI.exchangeWelfareList(gTurnPage.getNextPage(), new MHttpResponseImpl<WelfareChangRecordModel>() {
            @Override
            public void onSuccessResult(int statusCode, WelfareChangRecordModel mall) {
                // The parsed response goes straight to gTurnPage; this activity keeps no copy of
                // the records.
                gTurnPage.setObject(mall);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called from onFinish, so the pending refresh or load-more is closed out through
                // gTurnPage in this one place.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

}
