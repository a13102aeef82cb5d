/*
 * Binds ItemModel entries to a single-text row layout, showing only each item's title and ignoring
 * the rest of the model.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class MapAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public MapAdapter(Context context) {
        super(context, R.layout.item_map);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
    }
}
