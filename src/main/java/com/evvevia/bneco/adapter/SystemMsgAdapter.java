/*
 * Fills each system-message row from item_system_msg with fixed title, time and info text and
 * empty image URLs, without reading any model field. Avatar and icon visibility are chosen by a
 * local isUser flag.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.InterestedModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MTextViewUtil;

/**
 * 系统消息
 */

public class SystemMsgAdapter extends BaseRecyclerViewAdapter<InterestedModel.ListBean> {
    public SystemMsgAdapter(Context context) {
        super(context, R.layout.item_system_msg);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InterestedModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, "卡券到账");
        viewHolder.setText(R.id.tvTime, "2017-12-12");
        viewHolder.setText(R.id.tvInfo, "“懒”人好帮手 智能小家电 让生活“懒”出新境界");
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        // Fixed to true here, so each row shows the avatar and hides the icon.
        boolean isUser = true;
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, "");
        GImageLoaderUtil.displayImage(ivIcon, "");

        if (isUser) {
            viewHolder.setVisible(R.id.ivAvatar, true);
            viewHolder.setVisible(R.id.ivIcon, false);
        } else {
            // In the non-user branch the title's compound image is reset and the icon replaces the
            // avatar.
            MTextViewUtil.resetImage(tvTitle);
            viewHolder.setVisible(R.id.ivAvatar, false);
            viewHolder.setVisible(R.id.ivIcon, true);
        }
    }
}
