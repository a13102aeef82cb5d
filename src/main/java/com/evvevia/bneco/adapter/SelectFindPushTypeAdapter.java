/*
 * Single-choice list of find-post types, starting from an empty list. Each row shows its name. A
 * row's selected flag drives both the TextView's selected state and a white or transparent
 * background. select(id) clears every flag, marks the first row whose id matches, then redraws the
 * list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindTypeModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

import java.util.ArrayList;

public class SelectFindPushTypeAdapter extends BaseRecyclerViewAdapter<FindTypeModel.ListBean> {
    public SelectFindPushTypeAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_tch_type);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FindTypeModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
        // The selected state and the background are both set on every bind, so recycled rows never
        // keep the previous item's highlight.
        tvTitle.setSelected(model.isSelect());
        if (model.isSelect()) {
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void cancelAll() {
        for (FindTypeModel.ListBean model : list) {
            model.setSelect(false);
        }
    }

    /**
     * A null or empty id becomes "" so equals() cannot throw; if no row matches, all rows end up
     * unselected. Only the first matching row is marked, because of the break.
     */
    public void select(String id) {
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        cancelAll();
        for (FindTypeModel.ListBean model : list) {
            if (id.equals(model.getId())) {
                model.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
