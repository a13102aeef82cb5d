/*
 * Lists score change records page by page for one of three kinds, chosen by the PARAMS_INT_TYPE
 * extra. onCreateM sets the header title from the type, wires the list and starts a refresh. Both
 * pull-to-refresh and load-more call getData, which asks GTurnPage for the next page, converts the
 * type into a request code, passes the response to GTurnPage.setObject, and calls
 * loadListViewDataFinish in onFinish. GTurnPage is built over this refresh view, adapter and list,
 * so it carries the paging state between calls.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ScoreRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserLogListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class ScoreRecordActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final int TYPE_CUT_SCORE = 0;
    public static final int TYPE_CASH_SCORE = 1;
    public static final int TYPE_LE_GE_SCORE = 2;

    private Navigator navigator;
    private UserAPI userAPI;
    private ScoreRecordAdapter adapter;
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
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CUT_SCORE);
        // Title choice: 0 or a missing extra gives the cut-score title, 2 gives the
        // TYPE_LE_GE_SCORE title, and 1 or any other value gives the cash-score title.
        if (type == TYPE_CUT_SCORE) {
            setHeaderTitle("优惠分记录");
        } else if (type == TYPE_LE_GE_SCORE) {
            setHeaderTitle("使用乐鸽分值记录");
        } else {
            setHeaderTitle("现金分记录");
        }
        ButterKnife.bind(this);
        // initRecyclerView must come before the GTurnPage constructor because it creates the
        // adapter passed in.
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Placed last so that gTurnPage and userAPI, which getData reads, are already set when a
        // refresh starts.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new ScoreRecordAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
        recyclerView.setOnMLoadingMoreListener(view -> {
            getData();
        });
    }

    private void getData() {
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CUT_SCORE);
        // Maps the screen type to the request code: TYPE_CUT_SCORE 0 is sent as 1, TYPE_CASH_SCORE
        // 1 as 2, and TYPE_LE_GE_SCORE 2 or any other value as 3.
        if (type == TYPE_CUT_SCORE) {
            type = 1;
        } else if (type == TYPE_CASH_SCORE) {
            type = 2;
        } else {
            type = 3;
        }
        int page = gTurnPage.getNextPage();
        userAPI.userLogList(type, page, new MHttpResponseImpl<UserLogListModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserLogListModel userLogListModel) {
                gTurnPage.setObject(userLogListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
