/*
 * Binds message entries built from ItemModel, showing title, subtitle, a formatted time and an
 * icon resource; the item list is passed in at construction.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public MessageAdapter(Context context, List list) {
        super(context, list, R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvSubTitle, model.getSubTitle());
        // The info field holds a timestamp in seconds as a string, which is converted to a long
        // and scaled to milliseconds. For example, "1500" becomes 1500000 ms before TimeUtils
        // formats it.
        viewHolder.setText(R.id.tvTime, TimeUtils.millis2String(MNumberUtil.convertTolong(model.getInfo()) * 1000));
        viewHolder.setImageResource(R.id.ivIcon, model.getIconId());
    }
}
