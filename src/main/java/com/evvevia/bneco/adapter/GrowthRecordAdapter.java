/*
 * Lists growth records, showing each one's description, creation date and amount as text taken
 * straight from the model.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GrowthRecordModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class GrowthRecordAdapter extends BaseRecyclerViewAdapter<GrowthRecordModel.GrowthRecordItemModel> {

    public GrowthRecordAdapter(Context context) {
        super(context, R.layout.item_growth_record);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GrowthRecordModel.GrowthRecordItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getIntro());
        viewHolder.setText(R.id.tvTime, model.getCreate_date());
        // The amount is shown as given, with no formatting or sign added.
        viewHolder.setText(R.id.tvValue, model.getAmount());
    }
}
