/*
 * Shows an order's goods as simple rows with a picture and a name, plus a comment-status mark on
 * goods that have already been commented on.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class GoodsCommentAdapter extends BaseRecyclerViewAdapter<OrderDetailModel.ListBean> {

    public GoodsCommentAdapter(Context context) {
        super(context, R.layout.item_goods_simple);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderDetailModel.ListBean model) {
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        // Only the exact string "1" counts as commented; any other value, including null, hides
        // the mark.
        boolean commented = "1".equals(model.getIs_comment());
        viewHolder.setVisible(R.id.commentStatusView, commented);

        viewHolder.setText(R.id.tvTitle, model.getGoods_name());
    }
}
