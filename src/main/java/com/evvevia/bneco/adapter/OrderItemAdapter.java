/*
 * Shows orders as a flat list of title, goods and menu rows. The status colour and the available
 * actions depend on the status code and refund flag in each order's result. The adapter holds its
 * OrderItemFragment: it calls the fragment's presenter to cancel or delete an order, and hands the
 * fragment's refresh view to OrderManagerUtil for the main menu button. The "more" button opens
 * OrderMoreDialog, whose first entry views a refund, confirms a refund application or confirms a
 * cancellation. showDelDialog maps a numeric type code to the matching presenter or navigator
 * call.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.order.OrderItemFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.OrderManagerUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.bneco.widget.dialog.OrderMoreDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;

public class OrderItemAdapter extends BaseMultiItemAdapter {

    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_GOODS = 1;
    public static final int ITEM_TYPE_MENU = 2;

    /**
     * Status colours are resolved once in the constructor and reused on every bind.
     */
    private int colorFinish;
    private int color999999;
    private int colorOrange;

    private Navigator navigator;

    private OrderItemFragment orderItemFragment;

    public OrderItemAdapter(Context context, OrderItemFragment orderItemFragment) {
        super(context);

        this.orderItemFragment = orderItemFragment;

        addItemType(ITEM_TYPE_TITLE, R.layout.item_order_title);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_order_goods);
        addItemType(ITEM_TYPE_MENU, R.layout.item_order_menu);

        colorFinish = MResourseUtil.getColor(getMContext(), R.color.theme);
        color999999 = MResourseUtil.getColor(getMContext(), R.color.cl_999999);
        colorOrange = MResourseUtil.getColor(getMContext(), R.color.cl_ff9f26);

        navigator = new Navigator(getMContext());
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity bean) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                final OrderDetailModel model = (OrderDetailModel) bean;
                holder.setText(R.id.tvTitle, model.getSeller_name());

                // The result object supplies the status text (up), the menu text (down), the
                // status code and the refund flag used by the title and menu rows; a null result
                // throws here.
                OrderDetailModel.ResultBean result = model.getResult();

                holder.setText(R.id.tvStatus, result.getUp());

                int color = color999999;

                String status = result.getStatus();

                // Status codes map to colours: 0 and 4 orange, 1 and 2 grey, and 3, 5, 6, 7 and 15
                // the theme colour. Any other code, such as "8", keeps the grey default.
                if ("0".equals(status) || "4".equals(status)) {
                    color = colorOrange;
                } else if ("1".equals(status) || "2".equals(status)) {
                    color = color999999;
                } else if ("3".equals(status) || "5".equals(status) || "6".equals(status) || "7".equals(status) || "15".equals(status)) {
                    color = colorFinish;
                }

                holder.setTextColor(R.id.tvStatus, color);

                holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Tapping the title row opens the seller's shop by seller_id.
                        navigator.toShop(model.getSeller_id());
                    }
                });

                break;
            case ITEM_TYPE_GOODS:
                final OrderDetailModel.ListBean goodsModel = (OrderDetailModel.ListBean) bean;

                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(), ivIcon, goodsModel.getImg());

                holder.setText(R.id.tvTitle, goodsModel.getGoods_name());
                holder.setText(R.id.tvLabelFree, "总价");

                // The total is paid_price multiplied by qty through MNumberUtil.mul, e.g. a paid
                // price of 12.5 and a qty of 2 give 25 before PriceUtil.getUnit formats it.
                String price = String.valueOf(MNumberUtil.mul(goodsModel.getPaid_price(), goodsModel.getQty()));

                holder.setText(R.id.tvFree, PriceUtil.getUnit(price));
                holder.setText(R.id.tvCount, "| " + goodsModel.getQty() + "份");
                holder.setText(R.id.tvTime, "预约时间："+goodsModel.getEnd_time());

                holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        navigator.toOrderDetail(goodsModel.getOrderid());
                    }
                });

                break;
            case ITEM_TYPE_MENU:
                final OrderDetailModel m = (OrderDetailModel) bean;

                TextView tvMore = holder.getView(R.id.tvMore);
                TextView tvMenu = holder.getView(R.id.tvMenu);

                holder.setText(R.id.tvTitle, m.getType_name());
                holder.setText(R.id.tvMenu, m.getResult().getDown());

                holder.setOnClickListener(R.id.tvMore, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        showMoreDialog(m);
                    }
                });

                // The more button shows when the order is refundable, or when it is not refundable
                // but has status 0; otherwise it is GONE.
                if ("1".equals(m.getResult().getIs_refund())) {//可退款
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    if ("0".equals(m.getResult().getStatus())) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                }

                // The main menu button's behaviour is delegated to OrderManagerUtil, which
                // receives the fragment's refresh view, the order and the shared navigator.
                OrderManagerUtil.setOrderMenu(tvMenu, orderItemFragment.getMRefreshViewAble(), m, navigator);

                break;
        }
    }

    /**
     * Labels the more dialog from the refund flag and status. For a refundable order, status 4 or
     * 6 labels the first entry as viewing the refund. Status 5 relabels it as re-applying and
     * reveals a second entry that views the refund. Any other status labels it as applying. For a
     * non-refundable order no title is set here, and the first entry cancels the order.
     */
    private void showMoreDialog(OrderDetailModel model) {
        OrderMoreDialog orderMoreDialog = new OrderMoreDialog(getMContext());

        if ("1".equals(model.getResult().getIs_refund())) {//可退款
            if ("4".equals(model.getResult().getStatus()) || "6".equals(model.getResult().getStatus())) {//查看退款详情
                orderMoreDialog.setTitleOne("查看退款");
            } else {
                // Set first so the status-5 branch below can overwrite it.
                orderMoreDialog.setTitleOne("申请退款");

                if ("5".equals(model.getResult().getStatus())) {
                    orderMoreDialog.setTitleOne("重新退款");
                    orderMoreDialog.setTitleTwo("查看退款");
                    orderMoreDialog.isShowTitleTwo(true);
                }
            }
        }

        // The handler re-checks the same flag and status as the labels above, so a label and its
        // action must be changed together. In status 5 the first entry leads to the
        // refund-application confirmation.
        orderMoreDialog.setOnClickOneListener(v-> {
            orderMoreDialog.dismiss();
            if ("1".equals(model.getResult().getIs_refund())) {//可退款
                if ("4".equals(model.getResult().getStatus()) || "6".equals(model.getResult().getStatus())) {//查看退款详情
                    navigator.toRefundDetail(model.getId());
                } else {//申请退款
                    showDelDialog(2, "确认申请退款", model);
                }
            } else {
                showDelDialog(0, "确认取消订单", model);
            }
        });
        // The second entry is only made visible in status 5, and it opens the refund detail by the
        // order's id.
        orderMoreDialog.setOnClickTwoListener(v-> {
            navigator.toRefundDetail(model.getId());
        });

        orderMoreDialog.show();
    }

    /**
     * type selects the confirmed action: 1 deletes the order through the presenter, 2 opens the
     * refund application with mode 1, and any other value, including the 0 used for cancelling,
     * cancels through the presenter. str is the confirmation message shown in the dialog.
     */
    private void showDelDialog(int type, String str, OrderDetailModel model) {

        MsgDialog msgDialog = new MsgDialog(getMContext());
        msgDialog.setConfirmTextColor(Color.WHITE);
        msgDialog.setConfirmBgColor(Color.RED);
        msgDialog.setMsg(str);

        msgDialog.setOnClickConfirmListener(v-> {
            msgDialog.dismiss();
            if (type == 1) {//删除订单
                orderItemFragment.getPresenter().delOrder(model);
            } else if (type == 2) {//申请退款
                navigator.toApplyForRefund(model.getId(), 1);
            } else {//取消订单
                orderItemFragment.getPresenter().cancelOrder(model);
            }
        });
        msgDialog.show();
    }
}
