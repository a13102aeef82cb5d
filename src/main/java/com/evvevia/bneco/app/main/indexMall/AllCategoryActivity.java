/*
 * Shows every product category as a two-column grid with pull-to-refresh. onCreateM binds the
 * views, wires the adapter and the refresh listener, creates the API and the navigator, then
 * starts a refresh. The refresh listener calls getData, which hands the category list to the
 * adapter and ends the refresh in onFinish. Tapping a category opens the mall for that category's
 * id, and an OK result carrying data from a later screen is passed straight back to this screen's
 * caller.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AllCategoryAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AllCategoryModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.List;

public class AllCategoryActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private AllCategoryAdapter adapter;
    private HomeAPI homeAPI;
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
        setHeaderTitle("全部类别");
        // Binding must come before initRecyclerView, which uses the bound refreshView and
        // recyclerView.
        ButterKnife.bind(this);
        setHeaderViewThemeStyle();
        initRecyclerView();
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        // This runs last because the refresh listener calls getData, which needs homeAPI to exist.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new AllCategoryAdapter(getMContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getMContext(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getMContext().getResources().getColor(R.color.theme));
        // 点击事件
        adapter.setOnItemClickListener((view, data, position) -> {
            AllCategoryModel model = (AllCategoryModel) data;
            // Only the category id comes from the tapped item; every other argument is fixed.
            navigator.toMall(0, "1", "", null, model.getId(), "", true, "1");
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    private void getData() {
        homeAPI.getCategoryList(new MHttpResponseImpl<List<AllCategoryModel>>() {
            @Override
            public void onSuccessResult(int statusCode, List<AllCategoryModel> allCategoryModels) {
                // The whole list is handed over in one call with the flag true; this screen has no
                // load-more listener, so there is no paging.
                adapter.addItem(allCategoryModels, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data is forwarded, and then this screen closes, so
        // a choice made further along reaches this activity's caller; any other result leaves this
        // screen open.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }

    }
}
