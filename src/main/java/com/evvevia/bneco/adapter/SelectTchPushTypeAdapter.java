/*
 * Single-choice list of push types built from ItemModel rows, starting from an empty list. Each
 * row shows the item's title. Selection sets the selected state and a white background, and other
 * rows get a transparent one. select(id) resets every flag before marking at most one row.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

import java.util.ArrayList;

public class SelectTchPushTypeAdapter extends BaseRecyclerViewAdapter<ItemModel> {

    public SelectTchPushTypeAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_tch_type);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ItemModel model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
        tvTitle.setSelected(model.isSelect());
        if (model.isSelect()) {
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Clears every flag in the backing list, so at most one row is selected after select() runs.
     */
    private void cancelAll() {
        for (ItemModel modle : list) {
            modle.setSelect(false);
        }
    }

    /**
     * The id is normalised to "" when it is null or empty, which avoids a null receiver in
     * equals(). The loop stops at the first match, and notifyDataSetChanged redraws all rows.
     */
    public void select(String id) {
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        cancelAll();
        for (ItemModel modle : list) {
            if (id.equals(modle.getId())) {
                modle.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
