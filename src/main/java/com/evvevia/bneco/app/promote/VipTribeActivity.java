/*
 * Shows the level coupon list under a header view, both filled from one UserAPI request. onCreateM
 * creates userAPI before initRecyclerView, because the adapter is built with it. It then wires
 * GTurnPage to the refresh view, adapter and list, and starts an automatic refresh. Refresh and
 * load-more both call getData. Each successful response goes to GTurnPage, and its user info goes
 * to the header.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.VipTribeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.LevelCouponModel;
import com.evvevia.bneco.widget.view.VipTribeView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class VipTribeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private VipTribeAdapter adapter;
    private VipTribeView headerView;
    private UserAPI userAPI;
    private GTurnPage gTurnPage;
    private Navigator  navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("会员部落");
        ButterKnife.bind(this);
        // This has to come before initRecyclerView, which passes userAPI into the VipTribeAdapter
        // constructor.
        userAPI = new UserAPI(getMContext());
        initRecyclerView();
        navigator = new Navigator(getMContext());
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new VipTribeAdapter(getMContext(), userAPI);
        recyclerView.setAdapter(adapter);
        recyclerView.enableAutoLoadView(false);
        // The header is attached once and holds no data until the first successful getData call
        // fills it.
        headerView = new VipTribeView(getMContext());
        adapter.addHeaderView(headerView);

        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setOnMRefreshListener(v -> {
            getData();
        });

        recyclerView.setOnMLoadingMoreListener(v -> getData());
    }

    private void getData() {
        // The request takes no page number, so each call asks for the same list whatever page
        // GTurnPage is on.
        userAPI.getLevelCouponList(new MHttpResponseImpl<LevelCouponModel>() {
            @Override
            public void onSuccessResult(int statusCode, LevelCouponModel promoteOrderModel) {
                gTurnPage.setObject(promoteOrderModel);
                // The header is refreshed from getUserInfo on every successful load, after
                // GTurnPage has taken the model.
                headerView.setData(promoteOrderModel.getUserInfo());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading state is closed through GTurnPage in onFinish, after the request
                // completes.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
