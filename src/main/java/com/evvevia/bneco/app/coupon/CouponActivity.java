/*
 * Lists the user's coupons page by page, either for browsing or for choosing one while placing an
 * order. In list mode three tabs map to server statuses through STATUS; a tab change sets the new
 * status and refreshes, and a row tap opens the coupon's detail. In select mode the tabs are
 * hidden, status stays 1 and a row tap returns the coupon under CALLBACK_MODEL. GTurnPage links
 * the refresh view, the adapter and the list, giving the next page number and taking each
 * response.
 */
package com.evvevia.bneco.app.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CouponAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.CouponListModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 我的优惠券；type为1时为下单选择优惠券，点击返回所选优惠券
 */
public class CouponActivity extends BaseActivity {
    /**
     * Optional int extra; when it is absent, the screen uses TYPE_LIST.
     */
    public static final String PARAMS_OPTION_INT_TYPE = "params_option_int_type";
    public static final String CALLBACK_MODEL = "callback_model";
    public static final int TYPE_LIST = 0;
    /**
     * Ordering selection mode. Any type other than 1 behaves as list mode.
     */
    public static final int TYPE_SELECT = 1;

    /** 1当前未使用 2本月到期 3已使用或者过期 */
    private static final int[] STATUS = new int[]{1, 2, 3};
    /**
     * Tab titles, matched by index with STATUS, so the second tab sends status 2.
     */
    private static final String[] TITLES = new String[]{"未使用", "即将到期", "已失效"};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private CouponAdapter adapter;
    private GTurnPage gTurnPage;
    private OrderAPI orderAPI;
    private Navigator navigator;
    private int type = TYPE_LIST;
    /**
     * Server status for the current tab. It starts at 1 because TabLayout selects the first tab as
     * it is added, before the listener exists, so no callback fires for it.
     */
    private int status = 1;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_LIST);
        setHeaderTitle(type == TYPE_SELECT ? "选择优惠券" : "我的优惠券");
        ButterKnife.bind(this);
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Order matters: the adapter must exist before GTurnPage is built, and GTurnPage must
        // exist before autoRefresh calls getData.
        initTab();
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initTab() {
        if (type == TYPE_SELECT) {
            // 下单只能选未使用的优惠券
            tabLayout.setVisibility(View.GONE);
            return;
        }
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab index to a status, so the third tab gives status 3, then triggers a
                // refresh.
                status = STATUS[tab.getPosition()];
                refreshView.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new CouponAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            CouponModel model = (CouponModel) data;
            if (type == TYPE_SELECT) {
                Intent intent = new Intent();
                intent.putExtra(CALLBACK_MODEL, model);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // When browsing, the detail screen opens by coupon id.
                navigator.toCouponDetail(model.getCoupon_id());
            }
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // Refresh and load-more both call getData, and GTurnPage supplies whichever page number
        // comes next.
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        // Status is read when the request is made, so a request after a tab switch uses the new
        // status.
        orderAPI.getCouponList(status, gTurnPage.getNextPage(), new MHttpResponseImpl<CouponListModel>() {
            @Override
            public void onSuccessResult(int statusCode, CouponListModel couponListModel) {
                // The response is handed to GTurnPage rather than straight to the adapter.
                gTurnPage.setObject(couponListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Lets GTurnPage end the list's loading state once the request finishes.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
