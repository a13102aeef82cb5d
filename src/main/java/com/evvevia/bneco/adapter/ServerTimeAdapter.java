/*
 * Shows bookable time slots as coloured cells and lets the user pick one of them. convert builds a
 * two-line label and chooses a colour from the status and the selected flag. select() refuses
 * slots whose status is not "1" and otherwise keeps exactly one selected. getSelectId() reads back
 * the id and name of the chosen slot.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;

public class ServerTimeAdapter extends BaseRecyclerViewAdapter<ServerTimeModel.TimeModelBean> {
    public ServerTimeAdapter(Context context) {
        super(context, R.layout.item_server_time);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ServerTimeModel.TimeModelBean model) {
        String title = "";
        // This default is overwritten in every branch below.
        int color = MResourseUtil.getColor(getMContext(), R.color.cl_FFC000);
        // Bookable slots use the theme colour when selected and the yellow colour otherwise, and
        // any non-"1" status is grey whatever its flag says.
        if ("1".equals(model.getStatus())) {//0不可约 1可约
            title = model.getName() + "\n可预约";
            if (model.isSelect()) {
                color = MResourseUtil.getColor(getMContext(), R.color.theme);
            } else {
                color = MResourseUtil.getColor(getMContext(), R.color.cl_FFC000);
            }
        } else {
            title = model.getName() + "\n不可预约";
            color = MResourseUtil.getColor(getMContext(), R.color.cl_cccccc);
        }

        viewHolder.setText(R.id.tvTitle, title);
        viewHolder.setBackgroundColor(R.id.tvTitle, color);
    }

    /**
     * An unbookable slot only raises a toast and keeps the current selection. A bookable one
     * clears all flags first, so one slot stays selected.
     */
    public void select(ServerTimeModel.TimeModelBean model) {
        if (!"1".equals(model.getStatus())) {
            MToast.show(getMContext(), "当前时间不可预约");
        } else {
            for (int i = 0; i < getCount(); i++) {
                ServerTimeModel.TimeModelBean item = (ServerTimeModel.TimeModelBean) getItem(i);
                item.setSelect(false);
            }
            model.setSelect(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns {id, name} of the first selected slot, and both entries stay null when nothing is
     * selected.
     */
    public String[] getSelectId() {
        String[] result = new String[2];
        for (int i = 0; i < getCount(); i++) {
            ServerTimeModel.TimeModelBean item = (ServerTimeModel.TimeModelBean) getItem(i);

            if (item.isSelect()) {
                result[0] = item.getId();
                result[1] = item.getName();
                break;
            }
        }
        return result;
    }
}
