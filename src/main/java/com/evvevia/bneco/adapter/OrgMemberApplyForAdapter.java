/*
 * Binds pending organisation join requests, each showing the avatar, nickname and request date
 * with refuse and agree buttons. Both buttons pass the row's model to verifyOrgMemberApplyFor on
 * the hosting OrgMemberApplyForActivity, with "2" for refuse and "1" for agree. The adapter must
 * therefore be built with that activity as its context. NoDoubleClickListener filters rapid
 * repeated taps.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.bbs.OrgMemberApplyForActivity;
import com.evvevia.bneco.net.model.OrgMemberApplyForListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;

public class OrgMemberApplyForAdapter extends BaseRecyclerViewAdapter<OrgMemberApplyForListModel.ListBean> {

    public OrgMemberApplyForAdapter(Context mContext) {
        super(mContext, R.layout.item_org_member_apply_for);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrgMemberApplyForListModel.ListBean model) {

        ImageView mIvAvatar = holder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImage(mIvAvatar, model.getHead_pic());

        holder.setText(R.id.tvName, model.getNick());
        holder.setText(R.id.tvTime, model.getCreate_date());
        // The context cast throws ClassCastException if the adapter was created with any other
        // kind of Context.
        holder.setOnClickListener(R.id.tvRefuse, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 拒绝
                ((OrgMemberApplyForActivity) getMContext()).verifyOrgMemberApplyFor(model, "2");
            }
        });
        holder.setOnClickListener(R.id.tvAgree, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 同意
                ((OrgMemberApplyForActivity) getMContext()).verifyOrgMemberApplyFor(model, "1");
            }
        });
    }
}
