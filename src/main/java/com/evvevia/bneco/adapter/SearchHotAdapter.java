/*
 * Shows hot search words as buttons labeled with each word's name. Taps on any button go to one
 * listener set from outside, and that listener receives only the clicked view, not the model.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HotWordModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

/**
 * 热搜适配器
 */

public class SearchHotAdapter extends BaseRecyclerViewAdapter<HotWordModel.ListBean> {
    /**
     * Read when a tap happens, so it can be set after rows are bound; while it is null, taps do
     * nothing.
     */
    private View.OnClickListener onClickListener;

    public SearchHotAdapter(Context context) {
        super(context, R.layout.item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotWordModel.ListBean model) {


        holder.setText(R.id.btnItem, model.getName());

        holder.setOnClickListener(R.id.btnItem, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
