/*
 * Fills item_my_public_benefit rows from HelpDetailModel entries with a name and two label-value
 * lines. The progress value uses the theme colour and the donated amount uses cl_ff3333.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

public class MyPublicBenefitAdapter extends BaseRecyclerViewAdapter<HelpDetailModel> {
    public MyPublicBenefitAdapter(Context context) {
        super(context, R.layout.item_my_public_benefit);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HelpDetailModel model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        // A percent sign is added to the rate, so a rate of 45 shows "项目进度45%" with only "45%"
        // coloured.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append("项目进度").append(model.getRate() + "%").setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme))
                .create();
        viewHolder.setText(R.id.tvProgress, builder);

        // A fresh Builder is made, so no spans from the progress text carry over into the score
        // line.
        builder = new SpannableStringUtils.Builder()
                .append("捐赠乐鸽分值").append(model.getUser_amount()).setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333))
                .create();
        viewHolder.setText(R.id.tvScore, builder);
    }
}
