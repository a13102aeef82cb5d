/*
 * Binds user goods items into item_goods_vip rows. The title gets a top icon chosen by the row's
 * position. The price text comes from PriceUtil.getPrice applied to the paid price, seller price
 * and sales type. Spacing is converted from dp to pixels in the constructor, and on each bind it
 * pads the row so the first and last rows get wider outer edges.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class VipGoodsAdapter extends BaseRecyclerViewAdapter<UserModel.GoodsListItemBean> {

    /**
     * Stored in dp until the constructor converts each to pixels.
     */
    private int radius = 3;
    private int marginMiddle = 5;
    private int marginLeft = 15;
    private int marginTop = 10;

    public VipGoodsAdapter(Context context) {
        super(context, R.layout.item_goods_vip);
        radius = MUnitConversionUtil.dpToPx(getMContext(), radius);
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final UserModel.GoodsListItemBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());

        TextView tvTitle = viewHolder.getView(R.id.tvTitle);

        // Only positions 0 and 1 have their own icon. Every later row, such as position 5, shares
        // vip_goods_2.
        if (viewHolder.getLayoutPosition() == 0){
            MTextViewUtil.setImageTop(tvTitle, R.mipmap.vip_goods_0);
        } else if (viewHolder.getLayoutPosition() == 1){
            MTextViewUtil.setImageTop(tvTitle, R.mipmap.vip_goods_1);
        } else {
            MTextViewUtil.setImageTop(tvTitle, R.mipmap.vip_goods_2);
        }

        // String.valueOf renders whatever getPrice returns as the row's price text.
        viewHolder.setText(R.id.priceView, String.valueOf(PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(), model.getSales_type())));

        // first and last items get the wider outer padding
        if (viewHolder.getLayoutPosition() == 0) {
            // With one item, position 0 wins here, so the right edge stays at marginMiddle.
            viewHolder.getConvertView().setPadding(marginLeft, marginTop, marginMiddle, marginTop);
        } else if (viewHolder.getLayoutPosition() == (getCount() - 1)) {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginLeft, marginTop);
        } else {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginMiddle, marginTop);
        }

    }
}
