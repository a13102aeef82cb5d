/*
 * Builds the rows of the detail list in a nav bar popup, one per
 * ConditionListModel.ListBeanX.ListBean, using the same item_nav_bar layout as
 * GNavBarPopupListAdapter. Each row shows the name and marks the selected item through the title's
 * selected state and an orange line. setSelect clears all flags, selects one item, and refreshes
 * the list.
 */
package com.evvevia.bneco.widget.view.navbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.mutils.MResourseUtil;
import com.mrmo.mnavbarviewlib.adapter.MBaseAdapter;
import com.mrmo.mnavbarviewlib.util.ViewHolderUtil;

import java.util.List;

public class GNavBarPopupTypeDetailListAdapter extends MBaseAdapter<ConditionListModel.ListBeanX.ListBean> {

    public GNavBarPopupTypeDetailListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = getConvertView(R.layout.item_nav_bar, convertView, parent);
        TextView tvTitle = ViewHolderUtil.get(convertView, R.id.tvTitle);
        View line = ViewHolderUtil.get(convertView, R.id.line);
        ConditionListModel.ListBeanX.ListBean listBean = getItem(position);
        // Both the selected state and the line colour are set on every call, so a recycled row
        // never keeps the styling of its earlier item.
        tvTitle.setSelected(listBean.isSelect());
        if (listBean.isSelect())
            line.setBackgroundColor(MResourseUtil.getColor(context, R.color.cl_ff9f26));
        else
            line.setBackgroundColor(MResourseUtil.getColor(context, R.color.cl_e6e6e6));
        tvTitle.setText(listBean.getName());
        return convertView;
    }

    /**
     * The position is clamped the same way as in GNavBarPopupListAdapter. With 3 items, 7 becomes
     * 2 and -1 becomes 0. Every flag is cleared before the chosen one is set, so only one item
     * ends up selected.
     */
    public void setSelect(int position) {
        position = position > getCount() ? getCount() - 1 : position;
        position = position < 0 ? 0 : position;
        setNoSelect();
        getItem(position).setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Resets the flag on every item currently in the adapter.
     */
    private void setNoSelect() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelect(false);
        }
    }
}
