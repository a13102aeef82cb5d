/*
 * Horizontal list of days for choosing a service date. Each cell shows the weekday over the part
 * of its title after the first dash, and an underline marks the chosen day. is_choice holds "1"
 * for chosen and "0" otherwise. select() keeps exactly one day chosen, and getSelect() returns
 * that day's full title.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class ServerTimeWeekAdapter extends BaseRecyclerViewAdapter<ServerTimeModel.ModelBean> {
    public ServerTimeWeekAdapter(Context context) {
        super(context, R.layout.item_server_week);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ServerTimeModel.ModelBean model) {
        // The label keeps the text after the first "-": for example, "a-b-c" shows "b-c". With no
        // dash, indexOf returns -1, so substring(0) keeps the whole title.
        String title = model.getWeekday() + "\n" + model.getTitle().substring(model.getTitle().indexOf("-")+1);
        viewHolder.setText(R.id.tvTitle, title);
        View line =  viewHolder.getView(R.id.line);
        if ("1".equals(model.getIs_choice())) {// 0未选 1选择
            line.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the underline's space, so the cell height does not change between
            // chosen and unchosen days.
            line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every item is reset to "0" before the given model is set to "1". The model should belong to
     * this list, or no visible day stays chosen.
     */
    public void select(ServerTimeModel.ModelBean model) {
        for (int i = 0; i < getCount(); i++) {
            ServerTimeModel.ModelBean item = (ServerTimeModel.ModelBean) getItem(i);
            item.setIs_choice("0");
        }
        model.setIs_choice("1");
        notifyDataSetChanged();
    }

    /**
     * Returns the full, unsplit title of the first chosen day, or "" when none is chosen.
     */
    public String getSelect() {
        for (int i = 0; i < getCount(); i++) {
            ServerTimeModel.ModelBean item = (ServerTimeModel.ModelBean) getItem(i);
            if ("1".equals(item.getIs_choice())) {
                return item.getTitle();
            }
        }
        return "";
    }
}
