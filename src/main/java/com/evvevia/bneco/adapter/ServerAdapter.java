/*
 * Shows a list of service entries, each as a title with an icon drawn to the left of the text.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

import java.util.List;

public class ServerAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    /**
     * The list is handed straight to the base adapter, which uses it as the backing data.
     */
    public ServerAdapter(Context context, List list) {
        super(context, list, R.layout.item_server);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        // getIconId supplies a drawable resource id, which is placed as the TextView's left image.
        MTextViewUtil.setImageLeft(tvTitle, model.getIconId());
    }
}
