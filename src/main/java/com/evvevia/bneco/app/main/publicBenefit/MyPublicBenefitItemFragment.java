/*
 * Shows one page of the user's public-benefit list, chosen by a type string stored in the
 * fragment's arguments. onCreateView binds the views. onMActivityCreated then builds the adapter
 * and listeners, Navigator, GTurnPage and HelpAPI, and finally calls autoRefresh to start the
 * first load. Pull-to-refresh and load-more both call getData. getData asks GTurnPage for the page
 * number and hands the response back to it, and GTurnPage drives the refresh view, adapter and
 * list. Tapping a row opens the detail screen for that entry's id.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyPublicBenefitAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HelpAPI;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.HelpIndexModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

public class MyPublicBenefitItemFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private MyPublicBenefitAdapter adapter;
    private GTurnPage gTurnPage;
    private Navigator navigator;
    private HelpAPI helpAPI;
    public static final String PARAMS_TYPE = "params_type";

    /**
     * The type is kept in the arguments Bundle, so getData can read it from there. The return is
     * an unchecked cast, so callers must assign it to Fragment or to this class.
     */
    public static final <T extends Fragment> T getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_TYPE, type);
        Fragment fragment = new MyPublicBenefitItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // initRecyclerView must run first because GTurnPage is built from the adapter it creates.
        initRecyclerView();
        navigator = new Navigator(getMContext());
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        helpAPI = new HelpAPI(getMContext());
        // autoRefresh fires the refresh listener, which calls getData, so helpAPI and gTurnPage
        // must already be assigned above.
        refreshView.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initRecyclerView() {
        adapter = new MyPublicBenefitAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // navigator is read when a tap happens, not when the lambda is created, so assigning it
        // after initRecyclerView still works.
        adapter.setOnItemClickListener((view, data, position) -> {
            HelpDetailModel modle = (HelpDetailModel) data;
            navigator.toPublicBenefitDetail(modle.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
        recyclerView.setOnMLoadingMoreListener(view -> {
            getData();
        });
    }

    public void getData() {
        String type = getArguments().getString(PARAMS_TYPE);
        // The stored type string is turned into an int with MNumberUtil.convertToint. The page
        // number always comes from gTurnPage.getNextPage, so one method serves both refresh and
        // load-more.
        helpAPI.getMyHelp(MNumberUtil.convertToint(type), gTurnPage.getNextPage(), new MHttpResponseImpl<HelpIndexModel>() {
            @Override
            public void onSuccessResult(int statusCode, HelpIndexModel helpIndexModel) {
                gTurnPage.setObject(helpIndexModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading state is ended in onFinish rather than in onSuccessResult, so
                // closing it does not depend on a result being delivered.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
