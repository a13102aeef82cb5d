/*
 * Lists the chosen goods with their name, paid price and bonus price as plain text. Padding is
 * converted from dp once in the constructor and applied per row, so the first row gets extra space
 * at the top.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MUnitConversionUtil;

/**
 * 已选商品项
 */
public class CheckPsValuesAdapter extends BaseRecyclerViewAdapter<GoodsDetailModel> {
    private int paddingTop = 15;
    private int padding = 5;
    public CheckPsValuesAdapter(Context mContext) {
        super(mContext, R.layout.item_check_ps_values);
        // The field initialisers are replaced here with pixel values: 15dp for the sides and the
        // first row's top, and 7.5dp for the gaps between rows.
        paddingTop = MUnitConversionUtil.dpToPx(getMContext(),15.f);
        padding = MUnitConversionUtil.dpToPx(getMContext(),7.5f);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailModel goodsModel) {
        // Padding is reset on every bind because recycled views keep whatever their previous
        // position set; otherwise a view reused from row 0 would keep its larger top padding.
        if(holder.getLayoutPosition()==0){
            holder.getConvertView().setPadding(paddingTop, paddingTop, paddingTop,padding);

        }else{
            holder.getConvertView().setPadding(paddingTop, padding, paddingTop,padding);
        }
        holder.setText(R.id.tvTitle,goodsModel.getName());
        holder.setText(R.id.tvPrice,goodsModel.getPaid_price());
        holder.setText(R.id.tvPv,goodsModel.getBoun_price());
    }
}
