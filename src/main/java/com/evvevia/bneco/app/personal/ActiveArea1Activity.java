/*
 * Shows a pull-to-refresh list of interest entries loaded from the user API. The screen starts a
 * refresh on creation, and the refresh listener calls getData, which puts the returned list into
 * the adapter and then ends the refresh indicator. Tapping an item opens the personal-data update
 * screen for that entry. When that screen returns RESULT_OK with data, the same data is passed
 * back to this activity's caller and the activity closes.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ActiveAreaAdapter;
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
import com.gjiazhe.wavesidebar.WaveSideBar;

public class ActiveArea1Activity extends BaseActivity {
    @BindView(R.id.refreshView)      MRefreshViewUltraPtr         refreshView;
    @BindView(R.id.recyclerView)     MAutoLoadMoreRecyclerView    recyclerView;
    @BindView(R.id.sideBar)          WaveSideBar                  sideBar;
    private   ActiveAreaAdapter                   adapter;
    private   UserAPI                             userAPI;
    private   Navigator                           navigator;

    @Override protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_area;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("活动区域");
        // Views must be bound before initRecyclerView, which dereferences refreshView,
        // recyclerView and sideBar.
        ButterKnife.bind(this);
        initRecyclerView();
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Triggered last so that the refresh listener's getData finds userAPI already created.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new ActiveAreaAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // The click data is cast to InterestedModel.ListBean, so the adapter must hold only items
        // of that type.
        adapter.setOnItemClickListener((view, data, position) -> {
            InterestedModel.ListBean model = (InterestedModel.ListBean) data;
            navigator.toUpdatePersonalData(1, model.getId(), model.getName(), model.getSet_name(), 1);
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));

        refreshView.setOnMRefreshListener((refreshView) -> {
            getData();
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
            }
        });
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
                // Ends the refresh indicator started by autoRefresh or by a user pull; it sits in
                // onFinish rather than in the success callback.
                refreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result is forwarded unchanged to whoever started this activity, so a choice
        // made on the next screen reaches the original caller.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
