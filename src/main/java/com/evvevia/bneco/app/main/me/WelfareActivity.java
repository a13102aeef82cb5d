/*
 * Shows one refreshable list, loaded from UserAPI.getInterestedList, under a fixed header title.
 * onCreateM wires the list, creates the API, navigator and GTurnPage, and then starts a refresh;
 * pull-to-refresh calls getData. The request carries no page number, yet the response still goes
 * through GTurnPage.setObject and loadListViewDataFinish, the same steps the paged screens use.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 我的福利界面
 */
public class WelfareActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private Navigator navigator;
    private UserAPI userAPI;
    private WelfareAdapter adapter;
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
        setHeaderTitle("我的福利");
        ButterKnife.bind(this);
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Must follow initRecyclerView to get the adapter, and must precede autoRefresh because
        // getData uses gTurnPage.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new WelfareAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Sets the list background from the cl_f3f3f3 color resource.
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Pull-to-refresh is the only trigger registered for getData; no load-more listener is
        // set.
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    private void getData() {
        // The request takes only the callback, so gTurnPage.getNextPage is not consulted here,
        // unlike in the paged screens.
        userAPI.getInterestedList(new MHttpResponseImpl<InterestedModel>() {
            @Override
            public void onSuccessResult(int statusCode, InterestedModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
