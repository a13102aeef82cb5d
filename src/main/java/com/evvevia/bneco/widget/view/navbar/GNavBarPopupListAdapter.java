/*
 * Builds the rows of a nav bar popup list, one per ConditionListModel.ListBeanX, each showing the
 * item's name. The look of a selected row depends on style. setSelect enforces a single selected
 * item by clearing every flag, setting one, and refreshing the list.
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

public class GNavBarPopupListAdapter extends MBaseAdapter<ConditionListModel.ListBeanX> {
    /**
     * With 1, selection is shown by background colour: white when selected and light grey
     * otherwise. Any other value uses the title's selected state and an orange or grey line.
     */
    private int style = 0;

    public GNavBarPopupListAdapter(Context context, List list) {
        super(context, list);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getConvertView reuses or inflates item_nav_bar. Every branch below sets both the title
        // and the line, because a recycled row keeps whatever colours it had before.
        convertView = getConvertView(R.layout.item_nav_bar, convertView, parent);
        final TextView tvTitle = ViewHolderUtil.get(convertView, R.id.tvTitle);
        View line = ViewHolderUtil.get(convertView, R.id.line);
        ConditionListModel.ListBeanX listBean = getItem(position);
        tvTitle.setText(listBean.getName());

        int white = MResourseUtil.getColor(context, R.color.white);

        if (listBean.isSelect()) {
            if (style == 1) {
                tvTitle.setBackgroundColor(white);
                line.setBackgroundColor(white);
            } else {
                tvTitle.setSelected(listBean.isSelect());
                line.setBackgroundColor(MResourseUtil.getColor(context, R.color.cl_ff9f26));
            }
        } else {
            if (style == 1) {
                int bg = MResourseUtil.getColor(context, R.color.cl_f3f3f3);
                tvTitle.setBackgroundColor(bg);
                line.setBackgroundColor(bg);
            } else {
                tvTitle.setSelected(listBean.isSelect());
                line.setBackgroundColor(MResourseUtil.getColor(context, R.color.cl_e6e6e6));
            }
        }

        return convertView;
    }

    /**
     * The position is clamped before use. With 5 items, 9 becomes 4 and -3 becomes 0. Clearing all
     * flags first leaves only the chosen item selected before notifyDataSetChanged redraws the
     * rows.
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
