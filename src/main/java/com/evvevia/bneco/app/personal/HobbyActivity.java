/*
 * Screen that shows the available interests in a pull-to-refresh list and loads them from the
 * server when it opens and on each refresh. Tapping an interest opens the personal-data update
 * screen for that item. When that screen comes back with RESULT_OK and data, this activity passes
 * the same data on as its own result and closes, so its caller receives the edited value directly.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HobbyAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class HobbyActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private HobbyAdapter adapter;
    private UserAPI userAPI;
    private Navigator navigator;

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
        setHeaderTitle("兴趣爱好");
        // Binding has to come before initRecyclerView, which uses the bound refreshView and
        // recyclerView.
        ButterKnife.bind(this);

        initRecyclerView();

        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());

        // Started last, because the refresh listener calls getData, which needs userAPI.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new HobbyAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // navigator is assigned later in onCreateM. The listener only uses it on a tap, after
        // setup has finished.
        adapter.setOnItemClickListener((v, data, position) -> {
            InterestedModel.ListBean model = (InterestedModel.ListBean) data;
            navigator.toUpdatePersonalData(1, model.getId(), model.getName(), model.getSet_name(), 1);
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
    }

    private void getData() {
        userAPI.getInterestedList(new MHttpResponseImpl<InterestedModel>() {
            @Override
            public void onSuccessResult(int statusCode, InterestedModel model) {
                adapter.addItem(model.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is ended in onFinish, while onSuccessResult only fills the
                // list.
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return keeps this screen open, so another interest can be
        // chosen.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
