/*
 * Shows a paged list of special-offer goods. A pull-to-refresh triggers getData, which asks
 * HomeAPI for the page GTurnPage reports as next and hands the parsed model back to GTurnPage,
 * then refreshes the adapter. Tapping a row opens the goods detail for that row's id. onCreateM
 * must finish creating the adapter, API and pager before autoRefresh fires the first load.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SpecialGoodsListAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.SpecialOfferListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class SpecialOfferListActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private SpecialGoodsListAdapter adapter;

    private GTurnPage gTurnPage;
    private Navigator navigator;
    private HomeAPI homeAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("优惠活动");
        ButterKnife.bind(this);

        headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
        headerViewAble.isShowMenuRightOneView(false);
        headerViewAble.setOnClickRightMenuOneListener(v -> {
        });

        initRecyclerView();

        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        // GTurnPage is built after initRecyclerView because it takes the adapter that
        // initRecyclerView creates; built earlier it would receive null.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Runs last because the refresh listener calls getData, which needs homeAPI and gTurnPage
        // already assigned.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new SpecialGoodsListAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        // Rows are cast to SpecialOfferListModel.ListBean, so the adapter must hold only that
        // type. The navigator field is read only when a row is tapped, and by then onCreateM has
        // assigned it.
        adapter.setOnItemClickListener((view, data, position) -> {
            SpecialOfferListModel.ListBean model = (SpecialOfferListModel.ListBean) data;
            navigator.toGoodsDetail(model.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));

        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
    }

    private void getData() {
        // Each request asks for the page GTurnPage reports as next, so refreshes and later loads
        // share one page counter.
        homeAPI.getAppMoreSales(gTurnPage.getNextPage(), new MHttpResponseImpl<SpecialOfferListModel>() {

            @Override
            public void onSuccessResult(int statusCode, SpecialOfferListModel specialOfferListModelGResultModel) {

                gTurnPage.setObject(specialOfferListModelGResultModel);
                // The adapter's updateTime runs before notifyDataSetChanged, so rows are rebound
                // only after it.
                adapter.updateTime();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Releases the refresh or load-more indicator through GTurnPage when the request's
                // finish callback runs.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
