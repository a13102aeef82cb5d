/*
 * Shows one group's detail with notice and question tabs, lets a member publish or answer, and
 * lets a non-member pay to join. Detail loading lives in the TchDetailImpl presenter, which calls
 * setData; the first call only fills the header, later calls also refresh both fragments. tvPush
 * opens the publish screen for the current tab or starts join, and answering stores the comment id
 * as the tag of edtContent, shows the reply bar and opens the keyboard, after which tvSend hands
 * the field, id and bar to the presenter. Closing the keyboard hides the reply bar.
 */
package com.evvevia.bneco.app.main.same.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.net.model.TchDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.PayTypeDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MToast;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城荟详情：简介、通知、问答；未加入时付费加入，加入后可发布、回答
 */
public class SameCityDetailActivity extends BaseActivity<TchDetailImpl> implements SameCityQuestionFragment.OnClickAnswerListener {
    public static final String PARAMS_TCH_ID = "params_tch_id";
    /**
     * Request code for the publish screen; a RESULT_OK return refreshes both lists.
     */
    private static final int REQUEST_CODE_PUSH = 1;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvPush)
    TextView tvPush;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvSend)
    TextView tvSend;

    private SameCityNoticeFragment noticeFragment;
    private SameCityQuestionFragment questionFragment;
    private Navigator navigator;
    /**
     * Set from the detail response; decides whether tvPush publishes or joins and whether
     * answering is allowed.
     */
    private boolean isJoined = false;
    /**
     * False until the first setData, so the initial load does not refresh the fragments; every
     * later call refreshes both tabs.
     */
    private boolean hasData = false;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_city_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("同城荟");
        ButterKnife.bind(this);
        navigator = new Navigator(getMContext());
        initViewPager();
        // Closing the keyboard hides the reply bar, while the typed text and the tag stay in
        // edtContent.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (!isOpen) {
                contentView.setVisibility(View.GONE);
            }
        });
    }

    private void initViewPager() {
        String groupId = getGroupId();
        noticeFragment = SameCityNoticeFragment.getInstance(groupId);
        questionFragment = SameCityQuestionFragment.getInstance(groupId);
        // The order here sets the tab indexes, 0 for notices and 1 for questions, which the tvPush
        // case relies on.
        List list = new ArrayList();
        list.add(noticeFragment);
        list.add(questionFragment);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list, new String[]{"通知", "问答"}));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    private String getGroupId() {
        return getIntent().getStringExtra(PARAMS_TCH_ID);
    }

    /** 详情数据（TchDetailImpl 回调） */
    public void setData(TchDetailModel model) {
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        tvName.setText(model.getSocial_name());
        setHeaderTitle(model.getSocial_name());
        // With 12 members this reads 会员12人  入会费 followed by the fee as formatted by
        // PriceUtil.getUnit.
        tvInfo.setText("会员" + model.getMembercount() + "人  入会费" + PriceUtil.getUnit(model.getMemberfee()));
        // Only the string "1" counts as joined; null or any other value means not joined.
        isJoined = "1".equals(model.getJoined());
        tvPush.setText(isJoined ? "发布" : "加入");
        if (hasData) {
            // 回答或加入后刷新列表
            noticeFragment.onRefresh();
            questionFragment.onRefresh();
        }
        hasData = true;
    }

    @OnClick({R.id.tvMore, R.id.tvPush, R.id.tvSend})
    public void onViewClicked(View view) {
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvMore:
                navigator.toTchInfo(getGroupId());
                break;
            case R.id.tvPush:
                // Login is checked first, so a guest sees the message even when isJoined is true.
                if (!MUserData.get(getMContext()).isLogin()) {
                    MToast.show(getMContext(), "游客不能使用该功能");
                } else if (isJoined) {
                    // Page 0 posts a notice, any other page a question.
                    String type = viewPager.getCurrentItem() == 0 ? SameCityNoticeFragment.TYPE_NOTICE : SameCityQuestionFragment.TYPE_QUESTION;
                    navigator.toTchPush(type, getGroupId(), REQUEST_CODE_PUSH);
                } else {
                    join();
                }
                break;
            case R.id.tvSend:
                // The tag holds the comment id set in onClick; without one an empty id is sent.
                String commentId = edtContent.getTag() == null ? "" : edtContent.getTag().toString();
                getPresenter().replyTch(edtContent, commentId, contentView);
                break;
        }
    }

    /** 支付入会费加入 */
    private void join() {
        PayTypeDialog dialog = new PayTypeDialog(getMContext());
        dialog.setData(getGroupId());
        // After payment the dialog closes and the presenter reloads the detail, whose setData call
        // updates isJoined and refreshes the tabs.
        dialog.setOnPayListener(() -> {
            dialog.dismiss();
            getPresenter().getShopDetail();
        });
        dialog.show();
    }

    /** 点击问答的“回答” */
    @Override
    public void onClick(TchCommentDetailModel model) {
        if (!isJoined) {
            MToast.show(getMContext(), "加入后才能回答");
            return;
        }
        // Keeping the comment id on the edit field tells tvSend which comment the reply belongs
        // to; a later tap on another answer overwrites it.
        edtContent.setTag(model.getId());
        contentView.setVisibility(View.VISIBLE);
        MKeyboardUtil.showKeyboard(edtContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or cancelled results leave the lists unchanged.
        if (requestCode == REQUEST_CODE_PUSH && resultCode == RESULT_OK) {
            noticeFragment.onRefresh();
            questionFragment.onRefresh();
        }
    }
}
