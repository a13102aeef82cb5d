/*
 * Full-width header inflated from view_header_vip_pay, with an info text and a title. The info
 * text is made visible whenever setVipInfoDetail is called, and isShowTitle hides or shows the
 * title.
 */
package com.evvevia.bneco.widget.headerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;

/**
 * 会员购买头部: 会员说明和"选择会员"标题
 */
public class VipPayHeaderView extends LinearLayout {
    @BindView(R.id.tvVipInfo)
    TextView tvVipInfo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public VipPayHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(-1, -2));
        View view = LayoutInflater.from(context).inflate(R.layout.view_header_vip_pay, this, true);
        ButterKnife.bind(this, view);
    }

    public void isShowTitle(boolean isShow) {
        tvTitle.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 会员说明
     */
    public void setVipInfoDetail(CharSequence detail) {
        // The parameter is a CharSequence, so styled text keeps its spans.
        tvVipInfo.setText(detail);
        // Visibility is set on every call, even for empty text, and nothing in this class hides
        // the text again.
        tvVipInfo.setVisibility(VISIBLE);
    }
}
