/*
 * Shows one category's member-welfare goods in a two-column grid with paging. Both pull-to-refresh
 * and scrolling to the end call getData. getData reads the category id stored by getInstance,
 * requests the page GTurnPage reports as next through appPageList, and hands the parsed response
 * to GTurnPage; onFinish then ends the loading state. onRefresh lets a holder of the fragment
 * start the same refresh from outside.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.VipWelfareAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.VipWelfareItemModel;
import com.evvevia.bneco.net.model.VipWelfareModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class VipWelfareItemFragment extends BaseFragment {
    /**
     * Bundle key under which getInstance stores the category id and getData reads it back.
     */
    public static final String PARAMS_CATEGORY_ID = "params_category_id";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private VipWelfareAdapter adapter;
    private GTurnPage gTurnPage;
    private HomeAPI homeAPI;

    /**
     * The result is cast to the type the caller expects. The id travels in the arguments bundle,
     * which Android keeps when it recreates the fragment.
     */
    public static final <T extends Fragment> T getInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_CATEGORY_ID, categoryId);

        Fragment fragment = new VipWelfareItemFragment();
        fragment.setArguments(bundle);

        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

        initRecyclerView();
        // Built after initRecyclerView because it takes the adapter that method creates.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        homeAPI = new HomeAPI(getMContext());

        // Runs last because the refresh listener's getData needs gTurnPage and homeAPI.
        refreshView.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void initRecyclerView() {
        adapter = new VipWelfareAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getMContext(), 2));

        adapter.setOnItemClickListener((view, data, position) -> {
            VipWelfareModel.ListBeanX.ListBean model = (VipWelfareModel.ListBeanX.ListBean) data;
            new Navigator(getMContext()).toGoodsDetail(model.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));

        refreshView.setOnMRefreshListener(view -> {
            getData();
        });

        // Load-more reuses getData, so refresh and load-more both take their page number from the
        // same GTurnPage.
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    public MRefreshViewAble getMRefreshViewAble() {
        return refreshView;
    }

    public void onRefresh() {
        refreshView.autoRefresh();
    }

    private void getData() {
        // Requires the fragment to have been created through getInstance, which sets the arguments
        // bundle holding the id.
        String categoryId = getArguments().getString(PARAMS_CATEGORY_ID);

        // The other literal arguments are the same on every request; only the category id and the
        // page number vary.
        homeAPI.appPageList("-1", categoryId, "1", "", gTurnPage.getNextPage(), new MHttpResponseImpl<VipWelfareItemModel>() {

            @Override
            public void onSuccessResult(int statusCode, VipWelfareItemModel vipWelfareModel) {
                // GTurnPage takes the whole parsed response and applies it to the adapter and
                // views it was built with.
                gTurnPage.setObject(vipWelfareModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more state through GTurnPage when the finish callback
                // runs.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
