/*
 * Binds a plain list of ItemModel entries by writing each item's title into tvTitle, with no other
 * views or click handling.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class PublicBenefitStatusAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public PublicBenefitStatusAdapter(Context mContext) {
        super(mContext, R.layout.item_public_benefit_status);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ItemModel item) {

        holder.setText(R.id.tvTitle, item.getTitle());
    }
}
