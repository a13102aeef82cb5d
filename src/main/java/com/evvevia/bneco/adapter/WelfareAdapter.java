/*
 * Fills item_welfare rows with fixed texts and dates, ignoring the model's fields. Two card styles
 * alternate by layout position. Even rows show a price unit, a single date and a blue background.
 * Odd rows show a labelled top icon, a date range and an orange background.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

public class WelfareAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {

    public WelfareAdapter(Context context) {
        super(context, R.layout.item_welfare);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final InterestedModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, "卡券到账");
        viewHolder.setText(R.id.tvInfo, "三八大促劲爆减价优惠券");

        TextView tvTypeName = viewHolder.getView(R.id.tvTypeName);
        TextView tvInfo = viewHolder.getView(R.id.tvInfo);

        String time;
        int bgId;


        // Reset to visible first because a recycled holder may carry the hidden state from an even
        // row.
        viewHolder.setVisible(R.id.ivCircleLine, true);
        if (viewHolder.getLayoutPosition() % 2 == 0) {
            viewHolder.setVisible(R.id.ivCircleLine, false);

            time = "2017-08-08";

            tvInfo.setTextSize(14);

            tvTypeName.setTextSize(20);
            tvTypeName.setText(PriceUtil.getUnit("0.00"));
            // Clears any top icon that an odd row left on this recycled TextView.
            MTextViewUtil.resetImage(tvTypeName);

            bgId = R.drawable.shape_corner_left_btm_4_corner_right_btm_4_bg_10c0fb;
        } else {
            // Text sizes are set in both branches for the same recycling reason.
            tvInfo.setTextSize(20);

            tvTypeName.setTextSize(12);

            tvTypeName.setText("福利券");
            MTextViewUtil.setImageTop(tvTypeName, R.mipmap.welfare);

            time = "有效期：2015-08-08至2017-08-08";
            bgId = R.drawable.shape_corner_left_btm_4_corner_right_btm_4_bg_ffa431;
        }

        viewHolder.setText(R.id.tvTime, time);
        viewHolder.setBackgroundRes(R.id.infoView, bgId);
    }
}
