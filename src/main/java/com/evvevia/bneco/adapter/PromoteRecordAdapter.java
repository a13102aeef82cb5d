/*
 * Binds promotion record rows, writing each PVRecordModel's name, paid price, amount and creation
 * date as plain text into four fields, with no formatting or click handling.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.PVRecordModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class PromoteRecordAdapter extends BaseRecyclerViewAdapter<PVRecordModel> {

    public PromoteRecordAdapter(Context mContext) {
        super(mContext, R.layout.item_promote_record);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PVRecordModel m) {

        holder.setText(R.id.tvUser, m.getName());
        // The paid price goes into tvFree and the amount into tvScore.
        holder.setText(R.id.tvFree, m.getPaid_price());
        holder.setText(R.id.tvScore, m.getAmount());
        holder.setText(R.id.tvDate, m.getCreate_date());
    }

}
