/*
 * Lists hot cities as buttons and reports a tapped city to an outside
 * RegionHeaderView.OnSelectListener. The listener is read when a tap happens, not when a row
 * binds, so it may be set before or after the data arrives.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.widget.headerview.RegionHeaderView;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

public class HotCityAdapter extends BaseRecyclerViewAdapter<RegionModel.HotListBean> {
    /**
     * Stays null until setOnSelectListener is called, and taps are ignored while it is null.
     */
    private RegionHeaderView.OnSelectListener onSelectListener;

    public void setOnSelectListener(RegionHeaderView.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public HotCityAdapter(Context context) {
        super(context, R.layout.item_hot_city);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, RegionModel.HotListBean model) {
        mViewHolder.setText(R.id.btnItem, model.getName());
        // The click handler is replaced on every bind, so a recycled button reports the city it
        // now shows.
        mViewHolder.setOnClickListener(R.id.btnItem, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(model);
                }
            }
        });
    }
}
