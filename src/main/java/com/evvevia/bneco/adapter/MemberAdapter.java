/*
 * Binds organisation members to RecyclerView rows that show only each member's avatar, with no
 * name or other text.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.OrgInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class MemberAdapter extends BaseRecyclerViewAdapter<OrgInfoModel.MemberBean> {

    public MemberAdapter(Context context) {
        super(context, R.layout.item_member);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrgInfoModel.MemberBean model) {
        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        // Uses the avatar-specific loader rather than the plain displayImage used for goods and
        // category images.
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getHead_pic());
    }
}
