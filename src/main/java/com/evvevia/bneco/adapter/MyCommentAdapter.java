/*
 * Fills item_my_comment rows from comment entries. Each row loads the entry's image, builds a
 * title from the username plus a phrase chosen by is_reply, and shows the creation date and the
 * comment text.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MyCommentModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.SpannableStringUtils;

public class MyCommentAdapter extends BaseRecyclerViewAdapter<MyCommentModel.ListBean> {
    public MyCommentAdapter(Context context) {
        super(context, R.layout.item_my_comment);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyCommentModel.ListBean model) {

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        // Only the string "1" selects the reply phrase. Any other value, including null, keeps
        // this default, because "1".equals tolerates a null field.
        String msgType="发出一条留言";
        if("1".equals(model.getIs_reply())){
            msgType="给您留言了";
        }
        // setForegroundColor colours only the text appended just before it, so the username is
        // green and the spacing and phrase keep the view's own colour.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append(model.getUsername()).setForegroundColor(Color.parseColor("#539831"))
                .append("  ").append(msgType).create();
        viewHolder.setText(R.id.tvTitle, builder);

        // tvContent shows the creation date, and tvInfo shows the comment body.
        viewHolder.setText(R.id.tvContent, model.getCreate_date());
        viewHolder.setText(R.id.tvInfo, model.getComment());
    }
}
