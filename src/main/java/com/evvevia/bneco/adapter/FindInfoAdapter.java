/*
 * Binds discovery posts to rows. Each row shows a type prefix joined to the title, the comment, a
 * labelled fee scale, the poster's avatar and name, and the distance in metres.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 发现内容列表
 */
public class FindInfoAdapter extends BaseRecyclerViewAdapter<FindListModel.ListBean> {

    public FindInfoAdapter(Context context) {
        super(context, R.layout.item_find_info);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FindListModel.ListBean model) {
        // 类型:1技能,2闲置,3活动
        String type = "";
        if ("1".equals(model.getType())) {
            type = "技能：";
        } else if ("2".equals(model.getType())) {
            type = "闲置：";
        } else if ("3".equals(model.getType())) {
            type = "活动：";
        }
        // The colour set after the second append applies to the title text only, not to the
        // prefix.
        SpannableStringBuilder typeTitle = new SpannableStringUtils.Builder().append(type)
                .append(model.getTitle())
                .setForegroundColor(Color.parseColor("#151515"))
                .create();
        viewHolder.setText(R.id.tvTitle, typeTitle);
        viewHolder.setText(R.id.tvInfo, model.getComment());
        // The same pattern applies here: the label stays plain and only the fee scale name is
        // coloured.
        SpannableStringBuilder price = new SpannableStringUtils.Builder().append("收费标准:")
                .append(model.getFee_scale_name())
                .setForegroundColor(Color.parseColor("#ff3333"))
                .create();
        viewHolder.setText(R.id.tvPrice, price);

        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImage(ivAvatar, model.getUser_pic());
        viewHolder.setText(R.id.tvName, model.getUsername());
        // The distance value gets "m" appended as it is, with no unit conversion.
        viewHolder.setText(R.id.tvDiscount,model.getDistant()+"m");
    }
}
