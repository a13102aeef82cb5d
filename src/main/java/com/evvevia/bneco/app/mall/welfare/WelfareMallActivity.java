/*
 * Shows the welfare-mall item list page by page, with links to the exchange record, my-welfare and
 * a help dialog. onCreateM binds views, creates the adapter and listeners, then the API, the
 * navigator and a GTurnPage that wraps the refresh view, adapter and list. autoRefresh then starts
 * the first load. Pull-to-refresh and load-more both run getData, which asks GTurnPage for the
 * page number, hands it the response, and tells it when the request ends.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareMallAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.WelfareMallModel;
import com.evvevia.bneco.widget.dialog.HelpPromoteDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class WelfareMallActivity extends BaseActivity {

    @BindView(R.id.changeRecordView)
    FrameLayout changeRecordView;
    @BindView(R.id.myWelfareView)
    FrameLayout myWelfareView;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private Navigator navigator;
    private PlayAPI playAPI;
    private WelfareMallAdapter adapter;
    private GTurnPage gTurnPage;

    @Override
    protected MManagerAble getDevManager() { return new ManagerMrMo(); }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_mall;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("福利商城");
        // Shows a help icon on the right of the header; tapping it opens HelpPromoteDialog.
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(R.mipmap.welfare_mall_help, "");
        headerViewAble.setOnClickRightMenuOneListener((View v) -> {
            HelpPromoteDialog dialog = new HelpPromoteDialog(getMContext());
            dialog.show();
        });
        // Must run before initRecyclerView, which uses the bound recyclerView and refreshView.
        ButterKnife.bind(this);
        initRecyclerView();
        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Needs the adapter from initRecyclerView, and getData relies on this object, so it must
        // exist before autoRefresh.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Starts a refresh, which through the listener set in initRecyclerView runs getData for
        // the first page.
        refreshView.autoRefresh();
    }

    private void initRecyclerView(){
        adapter = new WelfareMallAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        // Tapping an item opens its detail screen by id.
        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel goodsDetailModel = (GoodsDetailModel) data;
            navigator.toWelfareDetail(goodsDetailModel.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more share getData; GTurnPage decides which page is next.
        refreshView.setOnMRefreshListener((view) -> { getData(); });
        recyclerView.setOnMLoadingMoreListener((view) -> { getData(); });

    }

    /** Get the list of points shopping. */
    private void getData() {
        playAPI.creditIndex(gTurnPage.getNextPage(), new MHttpResponseImpl<WelfareMallModel>() {
            @Override
            public void onSuccessResult(int statusCode, WelfareMallModel welfareMallModel) {
                // GTurnPage takes the page model and updates the adapter's list.
                gTurnPage.setObject(welfareMallModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs when the request ends and lets GTurnPage close the refresh or loading-more
                // state.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @OnClick({R.id.changeRecordView, R.id.myWelfareView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeRecordView: navigator.toWelfareChangeRecord(); break;
            case R.id.myWelfareView: navigator.toMyWelfare(); break;
        }
    }

}
