/*
 * Shows search history entries, one plain string per row in tvTitle, using the item_search_log
 * layout; no click handling is set here.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 搜索适配器
 */

public class SearchAdapter extends BaseRecyclerViewAdapter<String> {
    public SearchAdapter(Context context) {
        super(context, R.layout.item_search_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, String model) {

        holder.setText(R.id.tvTitle, model);
    }


}
