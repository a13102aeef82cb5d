/*
 * Binds an order's action button. It shows the label text from the order result and, on a click
 * guarded against double taps, branches on the result's status string. Each branch either opens a
 * navigator screen or shows a confirmation dialog whose confirm calls OrderAPI.doneOrder and, on
 * success, refreshes the list. The status is read once when the listener is attached, so later
 * changes to the model are not seen by the click.
 */
package com.evvevia.bneco.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

import java.util.List;

/**
 * Description: 订单管理工具类
 */
public class OrderManagerUtil {


    private OrderManagerUtil() {
    }


    /**
     * Requires a non-null model and result, and a navigator whose getMContext() can host a dialog.
     * mRefreshViewAble may be null; a successful server call then leaves the view unrefreshed.
     */
    public static final void setOrderMenu(TextView textView, final MRefreshViewAble mRefreshViewAble, final OrderDetailModel model, final Navigator navigator) {
        final OrderDetailModel.ResultBean resultBean = model.getResult();
        textView.setText(resultBean.getDown());
        final String status = resultBean.getStatus();
        textView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                //待支付
                if ("0".equals(status)) {
                    navigator.toConfirmOrder(model.getId(), 0);

                    //待发货
                } else if ("1".equals(status)) {
                    // 申请退款
                    if ("1".equals(resultBean.getIs_refund())) {
                    }
                    //待收货
                } else if ("2".equals(status)) {
                    //未 确认收货
                    if ("1".equals(model.getType()) || "2".equals(model.getType())) {

                        // Only order types "1" and "2" get the confirm-receipt dialog; any other
                        // type with this status opens the order detail screen instead.
                        MsgDialog msgDialog = new MsgDialog(navigator.getMContext());
                        msgDialog.setConfirmTextColor(Color.WHITE);
                        msgDialog.setConfirmBgColor(Color.RED);
                        msgDialog.setMsg("确认收货后将无法进行退款操作！");
                        msgDialog.setOnClickConfirmListener((View v) -> {
                            msgDialog.dismiss();
                            OrderAPI orderAPI = new OrderAPI(navigator.getMContext());
                            // The dialog is dismissed before the request starts. The order type
                            // string, converted to int, is sent as the doneOrder action, and only
                            // a successful response triggers autoRefresh.
                            orderAPI.doneOrder(model.getId(), MNumberUtil.convertToint(model.getType()), new MHttpResponseImpl<StatusModel>() {
                                @Override
                                public void onSuccessResult(int statusCode, StatusModel statusModel) {
                                    if (mRefreshViewAble != null) {
                                        mRefreshViewAble.autoRefresh();
                                    }
                                }
                            });
                        });
                        msgDialog.show();

                        // 已确认收货
                    } else {
                        navigator.toOrderDetail(model.getId());
                    }
                } else if ("2".equals(status)) {

                    //取消申请
                } else if ("4".equals(status)) {
                    MsgDialog msgDialog = new MsgDialog(navigator.getMContext());
                    msgDialog.setConfirmTextColor(Color.WHITE);
                    msgDialog.setConfirmBgColor(Color.RED);
                    msgDialog.setMsg("确认取消申请吗？取消后无法再申请！");
                    msgDialog.setOnClickConfirmListener((View v) -> {
                        msgDialog.dismiss();
                        OrderAPI orderAPI = new OrderAPI(navigator.getMContext());
                        // Here the action code is the fixed value -2 rather than the order type,
                        // which sets this request apart from the receipt confirmation above.
                        orderAPI.doneOrder(model.getId(), -2, new MHttpResponseImpl<StatusModel>() {
                            @Override
                            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                                if (mRefreshViewAble != null) {
                                    mRefreshViewAble.autoRefresh();
                                }
                            }
                        });
                    });
                    msgDialog.show();
                    //客服介入
                } else if ("5".equals(status)) {
                    // Statuses "5" and "6" both open the same refund detail screen for the order
                    // id.
                    navigator.toRefundDetail(model.getId());
                    //已退款
                } else if ("6".equals(status)) {
                    navigator.toRefundDetail(model.getId());
                    //已评价
                } else if ("3".equals(status)) {
                    navigator.toGoodsComment(model.getId());
                    // 追加评价
                } else if ("15".equals(status)) {
                    // Joins the goods ids with commas: ids 12 and 34 first give "12,34,", and the
                    // trailing comma is then removed to leave "12,34". An empty list leaves "",
                    // which is still passed on, and model.getList() must not be null.
                    StringBuilder goodsId = new StringBuilder();
                    List<OrderDetailModel.ListBean> list = model.getList();
                    for (int i = 0; i < list.size(); i++) {
                        OrderDetailModel.ListBean goods = list.get(i);
                        goodsId.append(goods.getGoodsid());
                        goodsId.append(",");
                    }

                    if (goodsId.length() > 0) {
                        goodsId.deleteCharAt(goodsId.length() - 1);
                    }
                    navigator.toCommentAll(0, goodsId.toString());
                }

            }
        });
    }
}
