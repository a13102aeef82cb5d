/*
 * Renders an order list in three row types: a seller title row, one goods row per item, and a menu
 * row with a refund-detail link. Each bound entity is cast by the holder's view type. Title and
 * menu entries must therefore be OrderDetailModel, and goods entries OrderDetailModel.ListBean, or
 * the cast fails. Taps go through one shared Navigator: goods rows open the order detail, and the
 * menu link opens the refund detail keyed by order number.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MTextViewUtil;

public class OrderHelperAdapter extends BaseMultiItemAdapter {

    /**
     * View-type codes; each maps to its own layout in the constructor and selects a branch in
     * convert.
     */
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_GOODS = 1;
    public static final int ITEM_TYPE_MENU = 2;

    private Navigator navigator;

    public OrderHelperAdapter(Context context) {
        super(context);

        addItemType(ITEM_TYPE_TITLE, R.layout.item_order_helper_title);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_order_helper_goods);
        addItemType(ITEM_TYPE_MENU, R.layout.item_order_helper_menu);

        // One Navigator is created per adapter and reused by every click listener the adapter
        // sets.
        navigator = new Navigator(getMContext());
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity bean) {
        // The view type, not the entity's class, picks the branch, so an entity whose type code
        // does not match its class makes the cast below throw.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                OrderDetailModel model = (OrderDetailModel) bean;

                holder.setText(R.id.tvTitle, model.getSeller_name());
                holder.setText(R.id.tvStatus, "状态...");

                TextView tvTitle = holder.getView(R.id.tvTitle);

                // The title's left icon is chosen by the row's absolute position in the list, not
                // by any field of the order.
                if (holder.getLayoutPosition() == 0) {
                    MTextViewUtil.setImageLeft(tvTitle, R.mipmap.order_helper_book_shop);
                } else if (holder.getLayoutPosition() == 1) {
                    MTextViewUtil.setImageLeft(tvTitle, R.mipmap.order_helper_door);
                } else if (holder.getLayoutPosition() == 1) {
                    MTextViewUtil.setImageLeft(tvTitle, R.mipmap.order_helper_change);
                } else {
                    MTextViewUtil.setImageLeft(tvTitle, R.mipmap.order_helper_post);
                }

                break;
            case ITEM_TYPE_GOODS:
                final OrderDetailModel.ListBean goodsModel = (OrderDetailModel.ListBean) bean;

                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(), ivIcon, goodsModel.getImg());

                holder.setText(R.id.tvTitle, goodsModel.getGoods_name());
                holder.setText(R.id.tvTime, "预约时间："+goodsModel.getEnd_time());
                holder.setText(R.id.tvTime, "有效期至："+goodsModel.getEnd_time());
                holder.setText(R.id.tvTime, "运单编号："+goodsModel.getEnd_time());

                // Tapping anywhere on a goods row opens the detail screen of the order it belongs
                // to, using the item's orderid.
                holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        navigator.toOrderDetail(goodsModel.getOrderid());
                    }
                });

                break;
            case ITEM_TYPE_MENU:
                final OrderDetailModel m = (OrderDetailModel) bean;

                // The menu row shows the payment time as its title and a fixed link to the refund
                // detail.
                holder.setText(R.id.tvTitle, m.getPay_time());
                holder.setText(R.id.tvMenu, "退款详情");
                holder.setOnClickListener(R.id.tvMenu, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        navigator.toRefundDetail(m.getOrder_no());
                    }
                });

                break;
        }
    }
}
