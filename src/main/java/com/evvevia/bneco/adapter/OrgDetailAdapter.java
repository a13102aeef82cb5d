/*
 * Binds an organisation's help questions, each with its asker and question text, plus the reply's
 * author, time and content when answered. Answered rows show the reply views and a delete button;
 * unanswered rows hide them and show a hint and an answer button. Both buttons call back into the
 * hosting OrgDetailActivity. Answering opens its reply view for the model, and deleting asks for
 * confirmation in a MsgDialog before calling delOrgHelp.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.bbs.OrgDetailActivity;
import com.evvevia.bneco.net.model.OrgInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

public class OrgDetailAdapter extends BaseRecyclerViewAdapter<OrgInfoModel.HelpBean> {

    public OrgDetailAdapter(Context mContext) {
        super(mContext, R.layout.item_comment_tch_question);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgInfoModel.HelpBean model) {
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());

        ImageView ivAvatarAnswer = holder.getView(R.id.ivAvatarAnswer);
        GImageLoaderUtil.displayImageForAvatar(ivAvatarAnswer, model.getReply_pic());

        holder.setText(R.id.tvQuestionCount, "回答" + model.getCount_comment());
        holder.setText(R.id.tvName, model.getUsername());
        holder.setText(R.id.tvTime, model.getCreate_date());

        holder.setText(R.id.tvNameAnswer, model.getReply_name());
        holder.setText(R.id.tvTimeAnswer, model.getReply_date());
        TextView tvNameAnswer = holder.getView(R.id.tvNameAnswer);
        // A reply whose role equals the admin label gets the admin icon to the right of the name.
        // The else branch calls MTextViewUtil.rest on the same view, so a recycled row that showed
        // the icon is reset on each bind.
        if ("管理员".equals(model.getReply_role())) {
            MTextViewUtil.setImageRight(tvNameAnswer, R.mipmap.admin);
        } else {
            MTextViewUtil.rest(tvNameAnswer);
        }

        // setForegroundColor styles the most recently appended text, the title, so the question
        // prefix keeps the view's default colour.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append("问：")
                .append(model.getTitle())
                .setForegroundColor(Color.parseColor("#333333"))
                .create();
        holder.setText(R.id.tvQuestion, builder);

        builder = new SpannableStringUtils.Builder()
                .append("答：")
                .append(model.getReply_comment())
                .setForegroundColor(Color.parseColor("#333333"))
                .create();
        holder.setText(R.id.tvAnswerContent, builder);

        // Only the exact string "1" counts as answered; null or any other value is treated as
        // unanswered.
        boolean hasAnswer = "1".equals(model.getIs_reply());

        // Both branches set all six views explicitly, so a recycled row never keeps the previous
        // item's state. The delete button uses holder.setVisible instead of isShowView.
        if (hasAnswer) {
            isShowView(holder.getView(R.id.tvNameAnswer), true);
            isShowView(holder.getView(R.id.ivAvatarAnswer), true);
            isShowView(holder.getView(R.id.tvTimeAnswer), true);
            isShowView(holder.getView(R.id.tvAnswerContent), true);

            isShowView(holder.getView(R.id.tvAnswerHint), false);
            isShowView(holder.getView(R.id.tvAnswer), false);

            holder.setVisible(R.id.tvDel, true);
        } else {
            isShowView(holder.getView(R.id.tvNameAnswer), false);
            isShowView(holder.getView(R.id.ivAvatarAnswer), false);
            isShowView(holder.getView(R.id.tvTimeAnswer), false);
            isShowView(holder.getView(R.id.tvAnswerContent), false);

            isShowView(holder.getView(R.id.tvAnswerHint), true);
            isShowView(holder.getView(R.id.tvAnswer), true);

            holder.setVisible(R.id.tvDel, false);
        }

        // The context is cast to OrgDetailActivity, so a tap throws ClassCastException if the
        // adapter was built with any other context.
        holder.setOnClickListener(R.id.tvAnswer, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ((OrgDetailActivity) getMContext()).showReplyView(model);
            }
        });

        holder.setOnClickListener(R.id.tvDel, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setMsg("删除当前评论？");
                dialog.setConfirmBgColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
                // The dialog is dismissed, then the removal is handed to the activity with the
                // bound model.
                dialog.setOnClickConfirmListener(v -> {
                    dialog.dismiss();
                    ((OrgDetailActivity) getMContext()).delOrgHelp(model);
                });
                dialog.show();
            }
        });
    }

    /**
     * Hides with INVISIBLE, not GONE, so hidden answer views keep their space in the layout.
     */
    private void isShowView(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else{
            view.setVisibility(View.INVISIBLE);
        }
    }
}
