/*
 * Binds each area entry of the interest data to an item_active_area row, showing only its name.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 活动区域列表
 */
public class ActiveAreaAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {

    public ActiveAreaAdapter(Context context) {
        super(context, R.layout.item_active_area);
    }

    @Override
    protected void convert(BaseViewHolder holder, InterestedModel.ListBean model) {
        holder.setText(R.id.tvTitle, model.getName());
        // The index label is hidden on every row, so the layout's index view never shows in this
        // list.
        holder.setVisible(R.id.tvIndex, false);
    }
}
