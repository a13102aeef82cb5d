/*
 * Lists order categories as one text row each, showing the item's title with a left-side drawable
 * taken from its colorId.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

public class OrderTypeAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public OrderTypeAdapter(Context mContext) {
        super(mContext, R.layout.item_order_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemModel bean) {
        holder.setText(R.id.tvTitle, bean.getTitle());
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // colorId is passed where OrderHelperAdapter passes a mipmap resource, so it must hold a
        // drawable id.
        MTextViewUtil.setImageLeft(tvTitle, bean.getColorId());
    }
}
