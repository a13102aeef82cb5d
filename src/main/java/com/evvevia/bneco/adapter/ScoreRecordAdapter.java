/*
 * Lists point records, each with its description, time and signed amount.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.UserLogListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

/**
 * 积分记录适配器
 */

public class ScoreRecordAdapter extends BaseRecyclerViewAdapter<UserLogListModel.ListBean> {
    public ScoreRecordAdapter(Context context) {
        super(context, R.layout.item_score);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserLogListModel.ListBean model) {
        holder.setText(R.id.tvTitle,model.getIntro());
        holder.setText(R.id.tvTime,model.getCreate_date());
        // The amount string is parsed only to test its sign. Negative values are shown as given
        // because they already carry a minus, and zero or positive values get a plus, so "-5"
        // stays "-5" and "10" becomes "+10".
        if (MNumberUtil.convertTodouble(model.getAmount())<0) {
            holder.setText(R.id.tvMoney, model.getAmount());
        } else {
            holder.setText(R.id.tvMoney, "+" + model.getAmount());
        }

    }

}
