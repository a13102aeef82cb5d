/*
 * Fills each item_hobby row from one interest entry, using its name as the title and its set name
 * as the info, and loads its image by URL through GImageLoaderUtil.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class HobbyAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {
    public HobbyAdapter(Context context) {
        super(context, R.layout.item_hobby);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InterestedModel.ListBean model) {
        baseViewHolder.setText(R.id.tvTitle, model.getName());
        baseViewHolder.setText(R.id.tvInfo, model.getSet_name());
        ImageView ivIcon = baseViewHolder.getView(R.id.ivIcon);
        // Runs on every bind, so a recycled row gets the image of the entry it now holds.
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
    }
}
