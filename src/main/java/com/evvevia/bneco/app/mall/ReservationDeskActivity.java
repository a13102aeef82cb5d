/*
 * Shows a pull-to-refresh, auto-load-more list of sellers fetched through PlayAPI. Both the
 * refresh gesture and reaching the end of the list call the same request. A GTurnPage object,
 * shared by that request and its callbacks, supplies the page number, takes each response and ends
 * the loading state. Tapping a seller opens its shop shopping screen by id.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ReservationDeskAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.ResSellerListModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class ReservationDeskActivity extends BaseActivity  {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private ReservationDeskAdapter adapter;
    private GTurnPage gTurnPage;
    private PlayAPI playAPI;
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
        setHeaderTitle("餐饮预定");
        ButterKnife.bind(this);
        // The adapter and listeners are created here, before navigator and gTurnPage exist. This
        // works because the lambdas only read those fields when they fire, which is after
        // onCreateM has assigned them.
        initRecyclerView();

        playAPI  = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Runs last so that the getData call from the refresh listener finds playAPI and gTurnPage
        // already set.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new ReservationDeskAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(),R.color.cl_f3f3f3));
        // Items arrive as plain objects and are cast to SellerInfoModel, and only the seller id is
        // passed on.
        adapter.setOnItemClickListener((view, data, position) -> {
            SellerInfoModel model = (SellerInfoModel)data;
            navigator.toShopShopping(model.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        // The first argument is an empty string and the page comes from gTurnPage, so refresh and
        // load-more differ only in the page it returns.
        playAPI.getResSellerList("", gTurnPage.getNextPage(), new MHttpResponseImpl<ResSellerListModel>() {
            @Override
            public void onSuccessResult(int statusCode, ResSellerListModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }


}
