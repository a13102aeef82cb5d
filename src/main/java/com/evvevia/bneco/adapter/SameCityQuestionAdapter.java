/*
 * Binds question-and-answer rows: the asker's avatar, name and time, the answer count, the
 * question text, and either the reply block or an answer prompt. Which of the two shows depends
 * only on is_reply being "1"; otherwise the answer hint and the tvAnswer button take the reply's
 * place. A tap on tvAnswer passes the row's model to a listener supplied from outside. The
 * listener is read when the tap happens, so it can be set after rows are bound.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.same.city.SameCityQuestionFragment;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MTextViewUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 同城 问答
 */

public class SameCityQuestionAdapter extends BaseRecyclerViewAdapter<TchCommentDetailModel> {
    /**
     * May stay null, and taps are then ignored.
     */
    private SameCityQuestionFragment.OnClickAnswerListener onClickAnswerListener;

    public SameCityQuestionAdapter(Context context) {
        super(context, R.layout.item_comment_tch_question);
    }

    public void setOnClickAnswerListener(SameCityQuestionFragment.OnClickAnswerListener onClickAnswerListener) {
        this.onClickAnswerListener = onClickAnswerListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TchCommentDetailModel model) {
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getUser_pic());

        ImageView ivAnswerAvatar = holder.getView(R.id.ivAvatarAnswer);
        GImageLoaderUtil.displayImageForAvatar(ivAnswerAvatar, model.getReply_pic());


        holder.setText(R.id.tvQuestionCount, "回答" + model.getCount_comment());

        holder.setText(R.id.tvName, model.getUsername());
        holder.setText(R.id.tvTime, model.getCreate_date());

        holder.setText(R.id.tvNameAnswer, model.getReply_name());
        holder.setText(R.id.tvTimeAnswer, model.getReply_date());


        //管理员图标
        TextView tvNameAnswer = holder.getView(R.id.tvNameAnswer);
        // The icon is reset for every other role, so a reused row does not keep an icon from an
        // earlier reply.
        if ("管理员".equals(model.getReply_role())) {
            MTextViewUtil.setImageRight(tvNameAnswer, R.mipmap.admin);
        } else {
            MTextViewUtil.rest(tvNameAnswer);
        }

        String input = "问：";
        // setForegroundColor applies to the segment appended just before it, so only the title is
        // colored #333333 and the 问： prefix keeps the view's own color.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder().append(input)
                .append(model.getTitle()).setForegroundColor(Color.parseColor("#333333")).create();
        holder.setText(R.id.tvQuestion, spannableStringBuilder);

        input = "答：";
        // The answer text is built even for unanswered rows, where the view is then hidden below.
        spannableStringBuilder = new SpannableStringUtils.Builder().append(input)
                .append(model.getReply_comment()).setForegroundColor(Color.parseColor("#333333")).create();
        holder.setText(R.id.tvAnswerContent, spannableStringBuilder);

        // Any value other than the string "1", including null, counts as no answer.
        final boolean hasAnswer = "1".equals(model.getIs_reply());

        // Each branch sets all six views, so a recycled row never mixes answered and unanswered
        // states.
        if (hasAnswer) {
            isShowView(holder.getView(R.id.tvNameAnswer), true);
            isShowView(holder.getView(R.id.ivAvatarAnswer), true);
            isShowView(holder.getView(R.id.tvTimeAnswer), true);
            isShowView(holder.getView(R.id.tvAnswerContent), true);
            isShowView(holder.getView(R.id.tvAnswerHint), false);
            isShowView(holder.getView(R.id.tvAnswer), false);
        } else {
            isShowView(holder.getView(R.id.tvNameAnswer), false);
            isShowView(holder.getView(R.id.ivAvatarAnswer), false);
            isShowView(holder.getView(R.id.tvTimeAnswer), false);
            isShowView(holder.getView(R.id.tvAnswerContent), false);
            isShowView(holder.getView(R.id.tvAnswerHint), true);
            isShowView(holder.getView(R.id.tvAnswer), true);
        }

        holder.setOnClickListener(R.id.tvAnswer, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (onClickAnswerListener != null) {
                    onClickAnswerListener.onClick(model);
                }
            }
        });

    }

    /**
     * 控件占位隐藏（保留原位置），true显示
     */
    private void isShowView(View view, boolean isShow) {

        // INVISIBLE rather than GONE, so a hidden view still takes up its space in the layout.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
