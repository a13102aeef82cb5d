/*
 * Binds a list of comment and question entries, each with an avatar, name, time, like count and a
 * coloured title line. The type set through setType decides two things: whether the like button is
 * shown and clickable, and which name field is used for replies. A like tap is passed to the
 * hosting OrgHelpDetailActivity, which can later call notifyItemChanged(Object) to redraw only
 * that entry.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.bbs.OrgHelpDetailActivity;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MNumberUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

import java.util.List;

public class TchNoticeQuestionAdapter extends BaseRecyclerViewAdapter<TchCommentDetailModel> {
    /**
     * Mode flag: 1 shows the like button, and 1 or 2 use the reply nickname instead of the reply
     * name; it should be set before the list is bound.
     */
    private int type = 0;

    public TchNoticeQuestionAdapter(Context context) {
        super(context, R.layout.item_comment_tch_question_info);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TchCommentDetailModel model) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());
        helper.setText(R.id.tvName, model.getUsername());
        helper.setText(R.id.tvTime, model.getCreate_date());
        helper.setText(R.id.tvPraise, model.getCount_like());
        TextView tvPraise = helper.getView(R.id.tvPraise);
        tvPraise.setText(model.getCount_like());
        // A count above zero disables the button and turns it green, so a liked entry cannot be
        // liked again; zero or a non-numeric count leaves it grey and enabled.
        if (MNumberUtil.convertToint(model.getCount_like()) > 0) {
            tvPraise.setEnabled(false);
            helper.setTextColor(R.id.tvPraise, Color.parseColor("#009A44"));
        } else {
            tvPraise.setEnabled(true);
            helper.setTextColor(R.id.tvPraise, Color.parseColor("#999999"));
        }
        if (type == 1) {
            helper.setVisible(R.id.tvPraise, true);
            helper.setOnClickListener(R.id.tvPraise, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    try {
                        // The cast only works when the adapter's context is an
                        // OrgHelpDetailActivity; in any other context the exception is caught and
                        // the tap does nothing.
                        OrgHelpDetailActivity orgHelpDetailActivity = (OrgHelpDetailActivity) getMContext();
                        orgHelpDetailActivity.addOrganizeHelpLike(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            helper.setVisible(R.id.tvPraise, false);
        }

        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();

        // The SpannableStringUtils builder applies each style call to the most recently appended
        // text, so the "@", the replied-to name and the colon come out green and the comment text
        // comes out dark grey.
        boolean hasAnswer = "1".equals(model.getIs_reply());
        if (hasAnswer) {
            builder.append("回复");
            builder.append("@");
            builder.setForegroundColor(Color.parseColor("#009A44"));
            if (type == 1 || type == 2) {
                builder.append(model.getReply_nick());
            } else {
                builder.append(model.getReply_name());
            }
            builder.setForegroundColor(Color.parseColor("#009A44"));
            builder.append("：");
            builder.setForegroundColor(Color.parseColor("#009A44"));
        } else {
            // Without a reply the line reads as a plain "says:" prefix followed by the comment.
            builder.append("说：");
        }
        builder.append(model.getComment());
        builder.setForegroundColor(Color.parseColor("#333333"));
        helper.setText(R.id.tvTitle, builder.create());
    }


    /**
     * Looks up the entry with equals and refreshes only its row; an object not in the list is
     * ignored, and errors from the refresh are caught.
     */
    public void notifyItemChanged(Object object) {
        List<TchCommentDetailModel> list = getList();
        int index = list.indexOf(object);
        if (index != -1) {
            try {
                notifyItemChanged(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
