/*
 * Single-choice list of types from TchTypeListModel, shown with the shared type-row layout.
 * convert paints the selected row white and all others transparent, and also sets the TextView's
 * selected state. select(id) clears all flags, marks the first row whose id equals the argument,
 * then refreshes the whole list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.TchTypeListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

public class SelectTchTypeAdapter extends BaseRecyclerViewAdapter<TchTypeListModel.TchTypeModel> {
    private int type;

    public SelectTchTypeAdapter(Context context) {
        super(context, R.layout.item_tch_type);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TchTypeListModel.TchTypeModel model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
        tvTitle.setSelected(model.isSelect());
        if (model.isSelect()) {
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Resets all items so the following select loop leaves no earlier choice behind.
     */
    private void cancelAll() {
        for (TchTypeListModel.TchTypeModel modle : list) {
            modle.setSelect(false);
        }
    }

    /**
     * A null or empty id is replaced by "", so a missing id clears the selection instead of
     * throwing. When ids repeat, only the first matching row is selected.
     */
    public void select(String id) {
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        cancelAll();
        for (TchTypeListModel.TchTypeModel modle : list) {
            if (id.equals(modle.getId())) {
                modle.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
