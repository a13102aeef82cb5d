/*
 * Loads pages of orders through OrderAPI, flattens each order into header, goods and action rows
 * in the adapter held by a GTurnPage, and updates the refresh and load-more controls when each
 * request ends. onActivityCreated must run first, because every request goes through the orderAPI
 * it creates. getOrderList stores the GTurnPage that confirmReceiveGoods, cancelOrder and delOrder
 * later use, so those need an earlier getOrderList call. The page counter and the last received
 * list model are kept between requests.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.OrderListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.common.reflex.MReflex;
import com.evvevia.mandroidlib.common.reflex.MReflexInfo;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderItemImpl extends BaseFrgmtPresenter<OrderItemView> implements OrderItemPresenter {
    private OrderAPI orderAPI;
    private GTurnPage gTurnPage;
    /**
     * Set to 0 on a refresh; otherwise it holds the "page" value from the last response and is
     * sent unchanged with the next request.
     */
    private int page = 0;
    /**
     * Last successful response. It is never cleared, so if a request ends without reaching
     * onSuccessResult, the finish step judges load-more state by the earlier response.
     */
    private OrderListModel temOrderListModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Every request method uses orderAPI, so none of them can run before this callback.
        orderAPI = new OrderAPI(getMContext());
    }

    //获取订单列表
    public void getOrderList(final GTurnPage gTurnPage, String type, String status) {
        this.gTurnPage = gTurnPage;
        // A pull-to-refresh restarts from page 0, while a load-more reuses the page returned by
        // the previous response.
        if (gTurnPage.getMRefreshViewAble().isRefreshStatus()) {
            page = 0;
        }
        orderAPI.getOrderList(type, status, page, new MHttpResponseImpl<OrderListModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderListModel model) {
                // The page number is read by field name through reflection and converted from its
                // string form; if the model has no "page" field, page keeps its old value.
                MReflexInfo mReflexInfo = MReflex.getClassFieldsInfo(model, "page");
                if (mReflexInfo.isHasField()) {
                    page = MNumberUtil.convertToint(mReflexInfo.getFieldValues().toString());
                }
                // Stored before covertData so that onFinish passes this response, not an older
                // one, to loadListViewDataFinish.
                temOrderListModel = model;
                covertData(gTurnPage, model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadListViewDataFinish(gTurnPage, temOrderListModel);
            }
        });
    }

    //加载数据完成
    private void loadListViewDataFinish(GTurnPage gTurnPage, OrderListModel model) {
        List<Object> tem = new ArrayList<>();
        if (model != null) tem.addAll(model.getList());

        // The count is of orders, not of flattened rows: 15 orders shows the "more" state, while
        // 14 or none marks loading finished and hides the loading view.
        if (tem.isEmpty() || tem.size() < 15) {
            gTurnPage.getMAutoLoadMoreViewAble().showMoreViewStatusFinish();
            gTurnPage.getMAutoLoadMoreViewAble().hideLoadingMoreView();
        } else {
            gTurnPage.getMAutoLoadMoreViewAble().showMoreViewStatusMore();
        }
        // The empty view follows the whole adapter, not this response, so an empty load-more still
        // leaves earlier rows visible.
        if (gTurnPage.getAdapter().isEmpty())
            gTurnPage.getMRefreshViewAble().showEmptyView();
        else gTurnPage.getMRefreshViewAble().hideEmptyView();
        gTurnPage.getMRefreshViewAble().refreshComplete();
    }

    //数据转换
    private void covertData(GTurnPage gTurnPage, OrderListModel model) {
        BaseRecyclerViewAdapter adapter = gTurnPage.getAdapter();
        // On refresh, the old rows are dropped before appending; on load-more, new rows go after
        // the existing ones.
        if (gTurnPage.getMRefreshViewAble().isRefreshStatus())
            adapter.getList().clear();

        // Each order yields one type-0 header (the order itself), one type-1 row per goods item
        // and one type-2 action row; an order with 2 goods gives 4 rows.
        List<Object> tem = new ArrayList<>();
        int size = model.getList().size();
        for (int i = 0; i < size; i++) {
            OrderDetailModel item = model.getList().get(i);
            item.setItemType(0);
            tem.add(item);
            int sizeGoods = item.getList().size();
            for (int j = 0; j < sizeGoods; j++) {
                OrderDetailModel.ListBean goods = item.getList().get(j);
                goods.setItemType(1);
                tem.add(goods);
            }

            // The action row is a clone, so setting type 2 does not overwrite the header's type 0.
            // delOrder also relies on this pair of separate rows sharing one id to mark where an
            // order starts and ends.
            OrderDetailModel menu = item.clone();
            menu.setItemType(2);
            tem.add(menu);
        }
        adapter.addItem(tem);
    }

    //确认收货
    public void confirmReceiveGoods(OrderDetailModel model) {
        // On success the list is not edited locally; the refresh view's autoRefresh is started
        // instead. gTurnPage is the one stored by the last getOrderList call.
        orderAPI.doneOrder(model.getId(), 1, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                gTurnPage.getMRefreshViewAble().autoRefresh();
            }
        });
    }

    //取消订单
    public void cancelOrder(OrderDetailModel model) {
        // Like confirmReceiveGoods, a successful cancel starts autoRefresh rather than changing
        // rows.
        orderAPI.cancelOrder(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                gTurnPage.getMRefreshViewAble().autoRefresh();
            }
        });
    }

    //删除订单
    public void delOrder(final OrderDetailModel model) {
        orderAPI.delOrder(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // Each row with this order's id flips inOrder, so the header turns it on and the
                // type-2 clone turns it off. Goods rows are ListBean, so they never flip it. For
                // rows H1,g,g,M1,H2, deleting order 1 collects H1,g,g,M1.
                List<Object> rows = new ArrayList<>();
                boolean inOrder = false;
                for (Object row : gTurnPage.getAdapter().getList()) {
                    boolean same = row instanceof OrderDetailModel && model.getId().equals(((OrderDetailModel) row).getId());
                    if (same || inOrder) rows.add(row);
                    if (same) inOrder = !inOrder;
                }
                // Rows are collected first and removed afterwards, so the adapter list is not
                // changed while it is being iterated.
                for (Object row : rows) {
                    gTurnPage.getAdapter().removeItem(row);
                }
                if (gTurnPage.getAdapter().isEmpty())
                    gTurnPage.getMRefreshViewAble().showEmptyView();
                else gTurnPage.getMRefreshViewAble().hideEmptyView();
            }
        });
    }
}
