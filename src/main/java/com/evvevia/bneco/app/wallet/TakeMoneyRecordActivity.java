/*
 * Shows a paged list of withdrawal records inside a pull-to-refresh container. Pull-to-refresh and
 * scroll-to-bottom loading both call getData, which asks MoneyAPI for the page that gTurnPage
 * reports as next and hands the response back to gTurnPage. The adapter and both list widgets are
 * shared with gTurnPage. onCreateM has to build the adapter before gTurnPage, and gTurnPage before
 * the first refresh, because getData reads it.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.TakeMoneyRecordAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.model.TakeMoneyListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class TakeMoneyRecordActivity extends BaseActivity {
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private TakeMoneyRecordAdapter adapter;//适配器
    private MoneyAPI moneyAPI;
    private GTurnPage gTurnPage;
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
        setHeaderTitle("提现记录");
        ButterKnife.bind(this);
        initRecyclerView();
        moneyAPI = new MoneyAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Created after initRecyclerView because it takes the adapter, and before autoRefresh
        // because the refresh listener's getData calls gTurnPage.getNextPage().
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        //自动下拉刷新（框架下拉刷新控件，所以框架可以自动请求接口）
        refreshView.autoRefresh();
    }

    /**
     * 列表控件,实例化
     */
    private void initRecyclerView() {
        adapter = new TakeMoneyRecordAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
        //OnItemClick事件
        adapter.setOnItemClickListener((v, data, position) -> {
        });
        //控件设置
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        //刷新设置
        refreshView.setOnMRefreshListener(view -> getData());
        // Load-more uses the same getData as refresh, and gTurnPage.getNextPage() decides which
        // page is requested.
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    /**
     * 请求接口:获取数据
     */
    private void getData() {
        moneyAPI.checkTakeMoneyList(gTurnPage.getNextPage(), new MHttpResponseImpl<TakeMoneyListModel>() {
            @Override
            public void onSuccessResult(final int statusCode, final TakeMoneyListModel model) {
                // The whole response model goes to gTurnPage instead of to the adapter directly.
                gTurnPage.setObject(model);
            }

            // Stops the refresh or load-more state once the request finishes, so the list can be
            // pulled or scrolled for more again.
            @Override
            public void onFinish() {
                super.onFinish();
                //分页中止
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }
}
