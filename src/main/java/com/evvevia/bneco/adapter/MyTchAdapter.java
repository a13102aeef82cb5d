/*
 * Fills item_my_tch rows from entries with an image, a name and a member-count line. The count is
 * green and sits three spaces after its label.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MyTchModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.SpannableStringUtils;

public class MyTchAdapter extends BaseRecyclerViewAdapter<MyTchModel.ListBean> {

    public MyTchAdapter(Context context) {
        super(context, R.layout.item_my_tch);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyTchModel.ListBean model) {

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        viewHolder.setText(R.id.tvTitle, model.getName());
        // Only the appended member count takes the green colour, because setForegroundColor
        // applies to the append just before it.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append("成员").append("   ").append(model.getMembercount()).setForegroundColor(Color.parseColor("#009A44"))
                .create();
        viewHolder.setText(R.id.tvContent, builder);
        // tvInfo is set to empty on every bind, so this row type never shows text there.
        viewHolder.setText(R.id.tvInfo, "");
    }
}
