/*
 * Binds a category list in which at most one item is highlighted with a selected state and a white
 * background. select(id) clears every flag, marks the first item with a matching id and then
 * rebinds the whole list.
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

import java.util.List;

public class TchTypeAdapter extends BaseRecyclerViewAdapter<TchTypeListModel.TchTypeModel> {
    public TchTypeAdapter(Context context) {
        super(context, R.layout.item_tch_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, TchTypeListModel.TchTypeModel model) {
        helper.setText(R.id.tvTitle, model.getName());
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The selected state drives any state-based drawable or colour on the title, and the
        // background makes the chosen item stand out.
        tvTitle.setSelected(model.isSelect());
        if (model.isSelect()) {
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void cancelAll() {
        List<TchTypeListModel.TchTypeModel> list = getList();
        for (TchTypeListModel.TchTypeModel model : list) {
            model.setSelect(false);
        }
    }

    /**
     * Leaves at most one item selected; an id that matches nothing leaves all items unselected.
     */
    public void select(String id) {
        if (MStringUtil.isEmpty(id)) {
            // A null id is turned into a string so the equals call below cannot throw.
            id = "";
        }
        cancelAll();

        List<TchTypeListModel.TchTypeModel> list = getList();
        for (TchTypeListModel.TchTypeModel model : list) {
            if (id.equals(model.getId())) {
                model.setSelect(true);
                break;
            }
        }
        // The whole list is redrawn because both the old and the new selected rows change.
        notifyDataSetChanged();
    }
}
