/*
 * Shows the notice list in pages under a fixed title. onCreateM binds the views, sets up the list,
 * creates the API, navigator and GTurnPage, starts a refresh, and then calls readNotice.
 * Pull-to-refresh calls getData, which requests the page GTurnPage reports as next, passes the
 * NoticeModel to GTurnPage.setObject, and calls loadListViewDataFinish in onFinish. readNotice
 * sends a separate request whose response is not used.
 */
package com.evvevia.bneco.app.main.me;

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
import com.evvevia.bneco.net.model.NoticeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 系统通知消息界面
 */
public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private Navigator navigator;
    private UserAPI userAPI;
    private MessageItemAdapter adapter;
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
        setHeaderTitle("通知消息");
        ButterKnife.bind(this);
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Created after initRecyclerView, because it takes the adapter built there, and before
        // autoRefresh, because the refresh listener's getData calls gTurnPage.getNextPage.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
        this.readNotice();
    }

    private void initRecyclerView() {
        // The second argument, 1, is passed to MessageItemAdapter as given.
        adapter = new MessageItemAdapter(getMContext(), 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Only the refresh listener is registered here, and no load-more listener is set, so
        // getData runs only on pull-to-refresh and on the initial autoRefresh.
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    private void getData() {
        userAPI.getNoticeList(gTurnPage.getNextPage(), new MHttpResponseImpl<NoticeModel>() {
            @Override
            public void onSuccessResult(int statusCode, NoticeModel model) {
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
        // Sends 2 with an empty success handler, so the outcome does not change this screen.
        userAPI.readNotice(2, new MHttpResponseImpl() {
            @Override
            public void onSuccessResult(int statusCode, Object data) {

            }
        });
    }
}
