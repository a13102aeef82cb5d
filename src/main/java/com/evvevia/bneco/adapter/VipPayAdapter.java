/*
 * Shows VIP plans in item_vip_pay rows and tracks the chosen plan through each model's select
 * flag. Each bind sets the row's selected state from that flag and builds a styled price line.
 * select clears every flag before setting one and refreshes the list. getSelectItem reads the flag
 * back, and getDefault picks a starting plan.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.VipListModel;
import com.evvevia.bneco.widget.dialog.VipMoreDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.SpannableStringUtils;

public class VipPayAdapter extends BaseRecyclerViewAdapter<VipListModel.ListBean> {

    public VipPayAdapter(Context context) {
        super(context, R.layout.item_vip_pay);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final VipListModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvContent, model.getDesc());
        viewHolder.setSelected(R.id.itemView, model.isSelect());

        // Each style call applies to the text appended just before it. The currency sign and
        // condition are green at size 14. Only the second price is grey, size 12 and struck
        // through.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder().
                append("特惠价").
                append("￥").setForegroundColor(Color.parseColor("#009A44")).setFontSize(14, true).
                append(model.getCondition()).setForegroundColor(Color.parseColor("#009A44")).setFontSize(14, true).
                append("   ￥" + model.getCondition2()).setForegroundColor(Color.parseColor("#cccccc")).setFontSize(12, true).
                setStrikethrough().create();
        viewHolder.setText(R.id.tvSpecialPrice, spannableStringBuilder);

        viewHolder.setOnClickListener(R.id.tvMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipMoreDialog vipMoreDialog = new VipMoreDialog(getMContext());
                vipMoreDialog.setTitle(model.getContent());
                vipMoreDialog.show();
            }
        });
    }

    public VipListModel.ListBean getDefault() {
        for (int i = 0; i < getCount(); i++) {
            VipListModel.ListBean model = getItem(i);
            // A plan whose is_pay is "1" wins over the positional fallback below.
            if ("1".equals(model.getIs_pay())) {
                return model;
            }
        }

        // no paid item: fall back to the second item, or the only one
        if (getCount() > 1) {
            // With three unpaid plans, this returns the one at index 1. An empty list yields null.
            return getItem(1);
        } else if (getCount() == 1) {
            return getItem(0);
        } else {
            return null;
        }
    }

    public void select(VipListModel.ListBean selectModel) {
        for (int i = 0; i < getCount(); i++) {
            VipListModel.ListBean model = getItem(i);
            model.setSelect(false);
        }

        // With null, the flags are still cleared, but no refresh is requested here.
        if (selectModel != null) {
            selectModel.setSelect(true);
            notifyDataSetChanged();
        }
    }

    public VipListModel.ListBean getSelectItem() {
        for (int i = 0; i < getCount(); i++) {
            VipListModel.ListBean model = getItem(i);
            // Returns the first flagged plan. When flags change only through select, at most one
            // is set.
            if (model.isSelect()) {
                return model;
            }
        }

        return null;
    }
}
