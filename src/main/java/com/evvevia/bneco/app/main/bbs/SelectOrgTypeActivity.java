/*
 * Shows a pull-to-refresh list of organization types fetched through the community API, and hands
 * the one the user taps back to the calling screen as an activity result. Setting up the list
 * wires the adapter, the empty view and a refresh listener, then starts an automatic refresh that
 * triggers the request. A successful response loads the returned list and marks the item matching
 * the id the caller passed in. When the request ends, the empty view is updated and the refresh
 * indicator is stopped.
 */
package com.evvevia.bneco.app.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SelectOrgTypeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgTypeListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class SelectOrgTypeActivity extends BaseActivity {
    /**
     * Intent extra the caller sets with the id of the type to pre-select.
     */
    public static final String PARAMS_OPTION_DEFAULT_ID = "params_option_default_id";

    /**
     * Result extras carrying the tapped item's id and name back to the caller.
     */
    public static final String CALLBACK_ID = "callback_id";
    public static final String CALLBACK_TITLE = "callback_title";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private SelectOrgTypeAdapter adapter;

    private CommunityAPI communityAPI;

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("选择类型");

        ButterKnife.bind(this);

        initRecyclerView();

        communityAPI = new CommunityAPI(getMContext());
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    private void initRecyclerView() {
        adapter = new SelectOrgTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // A tap returns the item's id and name with RESULT_OK and closes this screen.
        adapter.setOnItemClickListener((view, data, position) -> {
            OrgTypeListModel.ListBean model = (OrgTypeListModel.ListBean) data;

            Intent intent = new Intent();
            intent.putExtra(CALLBACK_ID, model.getId());
            intent.putExtra(CALLBACK_TITLE, model.getName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Both pull-down and the automatic refresh below fetch the types through getType.
        refreshView.setOnMRefreshListener(view -> getType());
        refreshView.autoRefresh();
    }

    private void getType() {
        communityAPI.getOrgType(new MHttpResponseImpl<OrgTypeListModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrgTypeListModel commListModel) {
                adapter.addItem(commListModel.getList(), true);
                // Selection runs after the items are added so the caller's id can be matched
                // against loaded data; with no extra, getStringExtra yields null.
                adapter.select(getIntent().getStringExtra(PARAMS_OPTION_DEFAULT_ID));
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Both steps run here, when the request ends, so the list state and indicator are
                // settled in one place.
                isShowEmpty();
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * A count of zero or less shows the empty view; any items hide it.
     */
    private void isShowEmpty() {
        if (adapter.getCount() <= 0) {
            refreshView.showEmptyView();
        } else {
            refreshView.hideEmptyView();
        }
    }
}
