/*
 * Lists regions grouped under index labels, each row with a title that can be selected. convert
 * shows a group's index label only on the first row of each run of equal M values. select marks
 * one region by id, and getIndexPosition turns an index label into a list position. The grouping
 * only works when the list is already ordered so that equal M values sit next to each other.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

/**
 * 地区列表
 */

public class RegionAdapter extends BaseRecyclerViewAdapter<RegionModel.ListBean> {
    /**
     * Kept from the constructor; a value of 4 hides the index label on every row.
     */
    private int addressType;

    public RegionAdapter(Context context,int addressType) {
        super(context, R.layout.item_active_area);
        this.addressType=addressType;
    }

    @Override
    protected void convert(BaseViewHolder holder, RegionModel.ListBean model) {

        holder.setText(R.id.tvTitle, model.getName());
        holder.setText(R.id.tvIndex, model.getM());
        TextView tvTitle = holder.getView(R.id.tvTitle);

        tvTitle.setSelected(model.isSelect());

        // The previous data item is at layoutPosition - 1 - headerViewsCount, so with one header,
        // layout position 3 is compared with list index 1. The first data row skips that lookup
        // and takes the else branch.
        int layoutPosition = holder.getLayoutPosition();
        int headerViewsCount = getHeaderViewsCount();
        if ((layoutPosition != headerViewsCount &&
                list.get(layoutPosition - 1 - headerViewsCount).getM()
                        .equals(model.getM()))) {
            //该item不为同性质的第一
            holder.setVisible(R.id.tvIndex, false);
        } else {
            holder.setVisible(R.id.tvIndex, true);

            // This replaces the visibility set on the line above, so the first row of a group
            // shows its label unless addressType is 4.
            holder.setVisible(R.id.tvIndex,addressType==4 ?false :true);
        }
    }

    private void cancelAll() {
        for (RegionModel.ListBean bean : list) {
            bean.setSelect(false);
        }
    }

    /**
     * 选中某一项
     *
     * @param id
     */

    public void select(int id) {
        // Every flag is cleared first, so at most one region stays selected. An id of zero or less
        // leaves none selected and asks for no refresh here.
        cancelAll();
        if (id > 0) {
            for (RegionModel.ListBean model : list) {
                if (model.getId() == id) {
                    model.setSelect(true);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * 获取某一个字母的位置
     *
     * @param index
     * @return
     */
    public int getIndexPosition(String index) {
        // 热门 maps to position 0 and each label maps to its list index plus one, so the first item
        // is position 1; -1 means no item has that label.
        if ("热门".equals(index)) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getM().equals(index)) {
                return i + 1;
            }
        }
        return -1;
    }


}
