/*
 * Loads one order's details over the network, hands the model to the attached OrderDetailView and
 * keeps the last successful result for later reads. onCreate must run before getOrderDetail, since
 * it creates the OrderAPI that the request uses.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class OrderDetailImpl extends BasePresenter<OrderDetailView> implements OrderDetailPresenter {

    private OrderAPI orderAPI;
    private OrderDetailModel orderDetailModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        orderAPI = new OrderAPI(getMContext());
    }

    /**
     * Only a successful response caches the model and calls setData; onFinish stops the caller's
     * refresh indicator.
     */
    public void getOrderDetail(String orderId, final MRefreshViewAble mRefreshViewAble) {
        orderAPI.getOrderDetail(orderId, new MHttpResponseImpl<OrderDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderDetailModel orderDetailModel) {
                OrderDetailImpl.this.orderDetailModel = orderDetailModel;
                getView().setData(orderDetailModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshViewAble.refreshComplete();
            }
        });
    }

    /**
     * Returns null until a request has succeeded.
     */
    public OrderDetailModel getOrderDetailModel() {
        return orderDetailModel;
    }
}
