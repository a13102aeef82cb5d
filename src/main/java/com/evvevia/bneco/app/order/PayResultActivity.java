/*
 * Shows the result of a payment for the order id passed in the intent, with a header view above a
 * two-column grid of goods. onCreateM builds the grid and header, colors the title bar from the
 * intent's pay status, and starts a refresh with autoRefresh. The refresh listener calls getData.
 * Its response fills the grid, header and title, then recolors the bar from the server's status.
 * The screen returns RESULT_OK through the 完成 menu or the header's buy button, because back
 * presses are ignored.
 */
package com.evvevia.bneco.app.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.EveryoneLookAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.PayResultModel;
import com.evvevia.bneco.widget.view.PayResultHeaderView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 付款结果
 */
public class PayResultActivity extends BaseActivity {
    public static final String PARAMS_ORDER_ID = "params_order_id";
    /**
     * Read with getStringExtra, so callers must put a String value under this key.
     */
    public static final String PARAMS_INT_PAY_STATUS = "params_int_pay_status";
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private GTurnPage gTurnPage;
    private EveryoneLookAdapter adapter;
    private OrderAPI orderAPI;
    private Navigator navigator;
    private PayResultHeaderView headerView;
    private RxPermissions rxPermissions;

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
        setHeaderTitle("支付状态");
        ButterKnife.bind(this);
        headerViewAble.isShowMenuLeftView(false);
        headerViewAble.setMenuRightViewOne(0, "完成");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.getTitleView().setTextColor(Color.WHITE);
        headerViewAble.getMenuRightOneView().setTextColor(Color.WHITE);
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Must come before setHeaderTitleTheme, because it creates headerView, which
        // setHeaderTitleTheme calls into.
        initRecyclerView();
        String payStatus = getIntent().getStringExtra(PARAMS_INT_PAY_STATUS);
        setHeaderTitleTheme(payStatus);
        // rxPermissions, orderAPI and navigator are created after initRecyclerView, but they are
        // only used inside callbacks that run later.
        rxPermissions = new RxPermissions(this);
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Needs the adapter and views that initRecyclerView has already set up.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    /**
     * 设置标题主题样式
     *
     * @param payStatus 状态值
     */
    private void setHeaderTitleTheme(String payStatus) {
        // A missing status counts as "0". "0" picks cl_566B80 and any other value keeps cl_ff9f26.
        // For example, null becomes "0" and gives cl_566B80, while "1" gives cl_ff9f26.
        if (MStringUtil.isEmpty(payStatus)) payStatus = "0";
        int color = MResourseUtil.getColor(getMContext(), R.color.cl_ff9f26);
        if ("0".equals(payStatus)) {
            color = MResourseUtil.getColor(getMContext(), R.color.cl_566B80);
        }
        ((View) headerViewAble).setBackgroundColor(color);
        headerViewAble.setBottomLineColor(color);
        headerView.setPayStatus(payStatus);
    }

    //初始化recyclerView
    private void initRecyclerView() {
        int bg = MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3);
        refreshView.setBackgroundColor(bg);
        recyclerView.setBackgroundColor(bg);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new EveryoneLookAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel model = (GoodsDetailModel) data;
            navigator.toGoodsDetail(model.getId());
        });
        refreshView.setOnMRefreshListener(view -> getData());

        // The pay-result header is added as the adapter's header view, so it scrolls with the
        // grid.
        headerView = new PayResultHeaderView(getMContext());
        adapter.addHeaderView(headerView);
        headerView.setOnClickBuyListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        headerView.setOnClickCallListener(v -> {
            // Asks for CALL_PHONE on each tap. It dials only when the permission is granted and
            // otherwise shows a toast asking the user to enable it.
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted) MCommonUtil.call(getMContext(), headerView.getPhoneNumber());
                else MToast.show(getMContext(), "请启用拨打电话权限！");
            });
        });
    }

    //获取数据
    private void getData() {
        // The order id is read again from the intent on each refresh.
        String id = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getPayResult(id, new MHttpResponseImpl<PayResultModel>() {
            @Override
            public void onSuccessResult(int statusCode, PayResultModel payResultModel) {
                adapter.addItem(payResultModel.getList(), true);
                gTurnPage.setObject(payResultModel);
                headerView.setData(payResultModel);
                headerViewAble.setTitle(payResultModel.getPay_message());
                // Recolors the bar from the server status, replacing the theme chosen from the
                // intent.
                setHeaderTitleTheme(payResultModel.getStatus());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // gTurnPage is told that loading finished in onFinish rather than in
                // onSuccessResult.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    /**
     * The empty body makes the back key do nothing, so in this class the screen closes only
     * through the two RESULT_OK paths.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to headerView after the default handling.
        headerView.onActivityResult(requestCode, resultCode, data);
    }
}
