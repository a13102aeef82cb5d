/*
 * Single-choice list of organisation types, shown with the shared type-row layout. A row's only
 * visible change on selection is the TextView's selected state. select(id) clears all flags, marks
 * the first row with a matching id and redraws the list.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrgTypeListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MStringUtil;

public class SelectOrgTypeAdapter extends BaseRecyclerViewAdapter<OrgTypeListModel.ListBean> {

    public SelectOrgTypeAdapter(Context context) {
        super(context, R.layout.item_tch_type);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrgTypeListModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
        // Unlike the other type adapters, no background colour is set here, so selection shows
        // only through the view's selected state.
        tvTitle.setSelected(model.isSelect());
    }

    private void cancelAll() {
        for (OrgTypeListModel.ListBean modle : list) {
            modle.setSelect(false);
        }
    }

    /**
     * A null or empty id is turned into "", which matches no real id unless a row has an empty id.
     * A miss leaves every row unselected.
     */
    public void select(String id) {
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        cancelAll();
        for (OrgTypeListModel.ListBean modle : list) {
            if (id.equals(modle.getId())) {
                modle.setSelect(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

}
