/*
 * Shows each goods parameter as a title next to its content, one row per parameter.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class GoodsParamsAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel.ParamsListBean> {

    public GoodsParamsAdapter(Context context) {
        super(context, R.layout.item_goods_params);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsDetailModel.ParamsListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvContent, model.getContent());
    }
}
