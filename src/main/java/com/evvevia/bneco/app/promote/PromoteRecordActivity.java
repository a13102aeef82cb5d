/*
 * Lists score records in a pull-to-refresh list with load-more, paged through GTurnPage. onCreateM
 * binds the views and builds the adapter and listeners, then creates GTurnPage from the refresh
 * view, adapter and list, and starts an automatic refresh. Both refresh and load-more call
 * getData. getData asks UserAPI for the page that GTurnPage names next, hands the result back to
 * GTurnPage and signals completion in onFinish. The tvChange button opens the score record screen
 * with the argument 2.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.PromoteRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.PVRecordListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class PromoteRecordActivity extends BaseActivity {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvUseLeGeScore)
    TextView tvUseLeGeScore;
    @BindView(R.id.tvFree)
    TextView tvFree;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvUser)
    TextView tvUser;
    private UserAPI userAPI;
    private PromoteRecordAdapter adapter;
    private GTurnPage gTurnPage;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("乐鸽分值获取记录");

        ButterKnife.bind(this);
        // This must run before GTurnPage is constructed, because the adapter passed to it is
        // created inside initRecyclerView.
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());

        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // The refresh and load-more listeners are already registered at this point, so a refresh
        // started here goes through getData.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new PromoteRecordAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        adapter.setOnItemClickListener((view, data, position) -> {
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more share getData; gTurnPage.getNextPage decides which page is
        // requested.
        refreshView.setOnMRefreshListener(v -> {
            getData();
        });

        recyclerView.setOnMLoadingMoreListener(v -> getData());
    }

    private void getData() {
        userAPI.pvRecord(gTurnPage.getNextPage(), new MHttpResponseImpl<PVRecordListModel>() {
            @Override
            public void onSuccessResult(int statusCode, PVRecordListModel takeMoneyListModel) {
                // GTurnPage receives the whole response model and handles placing it in the
                // adapter.
                gTurnPage.setObject(takeMoneyListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Completion is reported to GTurnPage in onFinish rather than in onSuccessResult,
                // so the loading state is also closed when no success result arrives.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Navigator is created in onCreateM; the tap is dropped when isMultiClick returns true.
     */
    @OnClick(R.id.tvChange)
    public void onViewClicked() {
        if (isMultiClick()) return;
        navigator.toScoreRecord(2);
    }
}
