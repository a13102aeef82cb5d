/*
 * Fills item_my_org rows from organisation entries: the image, the name, one stats line with role,
 * view count and member count separated by bars, and the introduction.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MyOrgModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.SpannableStringUtils;

public class MyOrgAdapter extends BaseRecyclerViewAdapter<MyOrgModel.ListBean> {
    public MyOrgAdapter(Context context) {
        super(context, R.layout.item_my_org);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyOrgModel.ListBean model) {

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        viewHolder.setText(R.id.tvTitle, model.getName());

        // Each setForegroundColor applies only to the append just before it. The role, view count
        // and member count are therefore green, while "LV", the labels and the bars keep the
        // default colour. getRole() must return a non-null object.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append("LV").append("  ").append(model.getRole().getRole()).setForegroundColor(Color.parseColor("#009A44"))
                .append("   ").append("|").append("   ").append("人气").append(model.getView_count()).setForegroundColor(Color.parseColor("#009A44"))
                .append("   ").append("|").append("   ")
                .append("成员").append(model.getUser_count()).setForegroundColor(Color.parseColor("#009A44"))
                .create();
        viewHolder.setText(R.id.tvContent, builder);


        // The introduction fills tvInfo as plain, unstyled text.
        viewHolder.setText(R.id.tvInfo, model.getIntroduce());
    }
}
