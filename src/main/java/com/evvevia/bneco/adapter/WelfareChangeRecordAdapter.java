/*
 * Shows welfare exchange records in item_welfare_change_record rows, each with an icon loaded from
 * the model, a name, a status text and a score. The constructor converts the padding sizes from dp
 * to pixels.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.WelfareDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MUnitConversionUtil;

public class WelfareChangeRecordAdapter extends BaseRecyclerViewAdapter<WelfareDetailModel> {

    private int paddingLeft = 15;
    private int paddingMiddle = 5;

    public WelfareChangeRecordAdapter(Context context) {
        super(context, R.layout.item_welfare_change_record);
        // Each value is read as dp and stored back as pixels, so 15 dp becomes 45 px at density 3.
        paddingLeft = MUnitConversionUtil.dpToPx(getContext(), paddingLeft);
        paddingMiddle = MUnitConversionUtil.dpToPx(getContext(), paddingMiddle);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final WelfareDetailModel model) {

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvStatus, model.getStatus_name());
        // The score gets the suffix 积分, so a score of 20 shows as 20积分.
        viewHolder.setText(R.id.tvValue, model.getScore() + "积分");
    }
}
