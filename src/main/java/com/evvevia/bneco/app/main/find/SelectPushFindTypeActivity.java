/*
 * Shows a pull-to-refresh list of types fetched from the community API and returns the one the
 * user taps. On create, the views are bound, the adapter and tap handler are installed, and
 * autoRefresh starts a refresh whose listener calls getData. The request type comes from the
 * PARAMS_TYPE extra. On success, each item is marked selected when its id equals the
 * PARAMS_OPTION_DEFAULT_ID extra, then the list goes to the adapter. A tap returns RESULT_OK with
 * the item's id and name and closes the screen.
 */
package com.evvevia.bneco.app.main.find;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SelectFindPushTypeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.FindTypeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

/**
 * 选择类型，用于联网请求类型，选择一个传出去
 */
public class SelectPushFindTypeActivity extends BaseActivity {
    /**
     * Result extra key read by the caller; the id is put as a String, not an int.
     */
    public static final String CALLBACK_ID = "callback_id";
    public static final String CALLBACK_TITLE = "callback_title";
    /**
     * Input extra holding the id to preselect, passed as a string and converted to int in getData.
     */
    public static final String PARAMS_OPTION_DEFAULT_ID = "params_option_default_id";
    public static final String PARAMS_TYPE = "params_type";
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private SelectFindPushTypeAdapter adapter;

    private CommunityAPI communityAPI;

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
        setHeaderTitle("选择类型");
        // Binding must come before initRecyclerView, which uses refreshView and recyclerView.
        ButterKnife.bind(this);
        initRecyclerView();
        // The API object has to exist before autoRefresh can fire the listener that calls getData.
        communityAPI = new CommunityAPI(getMContext());
        refreshView.autoRefresh();

    }

    private void initRecyclerView() {
        adapter = new SelectFindPushTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
            // The cast expects every adapter item to be a FindTypeModel.ListBean.
            FindTypeModel.ListBean model = (FindTypeModel.ListBean) data;
            Intent intent = new Intent();
            intent.putExtra(CALLBACK_ID, String.valueOf(model.getId()));
            intent.putExtra(CALLBACK_TITLE, model.getName());
            setResult(RESULT_OK, intent);
            finish();
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
           getData();
        });
    }

    private void getData() {
        String type = getIntent().getStringExtra(PARAMS_TYPE);
        communityAPI.getFoundType(type,new MHttpResponseImpl<FindTypeModel>(){
            @Override
            public void onSuccessResult(int statusCode, FindTypeModel findTypeModel) {
                // For example, a default extra of "3" marks only the items whose id is 3 as
                // selected and clears the flag on all others.
                int defaultId = MNumberUtil.convertToint(getIntent().getStringExtra(PARAMS_OPTION_DEFAULT_ID));
                for (FindTypeModel.ListBean listBean: findTypeModel.getList()) {
                    boolean select = defaultId == listBean.getId() ?true:false;
                    listBean.setSelect(select);
                }
                adapter.addItem(findTypeModel.getList(), true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped in onFinish rather than inside onSuccessResult.
                refreshView.refreshComplete();
            }
        });
    }
}
