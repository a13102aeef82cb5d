/*
 * Lists the goods of one order so the user can pick one to review. The order ID arrives as an
 * intent extra, and `getData` fetches that order's detail and hands its goods list to the adapter.
 * Tapping a goods item that is already reviewed shows a toast. Any other item opens the review
 * screen for that goods, and a `RESULT_OK` coming back from it triggers a fresh load so the
 * reviewed state updates. Views must be bound, and `orderAPI` created, before the first
 * `autoRefresh`, because the refresh listener calls `getData`.
 */
package com.evvevia.bneco.app.order.comment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.GoodsCommentAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

public class GoodsCommentActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    /**
     * Intent extra key holding the order ID; both the data request and the navigation to the
     * review screen read it.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";
    private Navigator navigator;
    private OrderAPI orderAPI;
    private GTurnPage gTurnPage;
    private GoodsCommentAdapter adapter;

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
        setHeaderTitle("选择评论商品");
        // Binding has to come first, since `initRecyclerView` uses `recyclerView` and
        // `refreshView`, which stay null until bound.
        ButterKnife.bind(this);
        initRecyclerView();
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // `adapter` is only assigned inside `initRecyclerView`, so that call must precede this
        // construction.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        // Placed last because the refresh listener calls `getData`, which needs `orderAPI` to be
        // non-null.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new GoodsCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            // Every item in this adapter comes from `OrderDetailModel.getList()`, so the cast
            // matches what `getData` adds.
            OrderDetailModel.ListBean model = (OrderDetailModel.ListBean) data;
            // A value of "1" blocks a second review; anything else, including null, is treated as
            // not yet reviewed.
            if ("1".equals(model.getIs_comment())) {
                MToast.show(getMContext(), "该商品已经评论过");
            } else {
                String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
                navigator.toOrderComment(orderId, model.getGoodsid(),
                        model, 1);
            }
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        // The load-more listener reuses `getData`, and it requests the whole order detail with no
        // page number.
        recyclerView.setOnMLoadingMoreListener(view -> getData());

    }

    /**
     * Fetches the full order detail for the intent's order ID and gives its goods list to the
     * adapter.
     */
    private void getData() {
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getOrderDetail(orderId, new MHttpResponseImpl<OrderDetailModel>() {
            @Override
            public void onSuccessResult(int i, OrderDetailModel model) {
                adapter.addItem(model.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the pull-to-refresh indicator never
                // stays spinning.
                refreshView.refreshComplete();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return reloads the list, so the item just reviewed now reports
        // `is_comment` as "1".
        if (RESULT_OK == resultCode) {
            refreshView.autoRefresh();
        }
    }
}
