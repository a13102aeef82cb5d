/*
 * Reuses the notice list with comment type "2" and a question adapter. The only added step is
 * setting the host activity as the adapter's answer listener when the activity implements
 * OnClickAnswerListener.
 */
package com.evvevia.bneco.app.main.same.city;

import android.support.v4.app.Fragment;

import com.evvevia.bneco.adapter.SameCityQuestionAdapter;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

/**
 * 同城详情 问答列表
 */
public class SameCityQuestionFragment extends SameCityNoticeFragment {
    /** 评论类型：2问答 */
    public static final String TYPE_QUESTION = "2";

    /** 点击“回答” */
    public interface OnClickAnswerListener {
        void onClick(TchCommentDetailModel model);
    }

    public static <T extends Fragment> T getInstance(String groupId) {
        return withGroup(new SameCityQuestionFragment(), groupId);
    }

    @Override
    protected String getType() {
        return TYPE_QUESTION;
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        SameCityQuestionAdapter adapter = new SameCityQuestionAdapter(getMContext());
        // createAdapter runs from onMActivityCreated, so the activity is attached here. If the
        // activity does not implement the interface, no answer listener is set.
        if (getActivity() instanceof OnClickAnswerListener) {
            adapter.setOnClickAnswerListener((OnClickAnswerListener) getActivity());
        }
        return adapter;
    }
}
