/*
 * Lists found users with their nickname, signature, label and avatar, plus an add button whose
 * look and click depend on whether the user is already a friend. Tapping add opens an
 * AddFriendsDialog. Confirming passes the user and the typed text to the hosting
 * MakeFriendsActivity and closes the dialog.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.friends.MakeFriendsActivity;
import com.evvevia.bneco.net.model.FindUserListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.dialog.AddFriendsDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class MakeFriendsAdapter extends BaseRecyclerViewAdapter<FindUserListModel.InListBean> {
    public MakeFriendsAdapter(Context context) {
        super(context, R.layout.item_make_friends);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, FindUserListModel.InListBean model) {
        mViewHolder.setText(R.id.tvTitle, model.getNick());
        mViewHolder.setText(R.id.tvContent, model.getSign_name());
        mViewHolder.setText(R.id.tvLabel, model.getLabel_name());
        ImageView ivAvatar = (ImageView) mViewHolder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImage(ivAvatar, model.getHead_pic());
        //已是好友时置灰且不可点击，否则点击弹出加好友对话框

        if ("1".equals(model.getIs_friend())) {
            // Only the exact string "1" from getIs_friend takes this branch; any other value, null
            // included, shows the active button.
            mViewHolder.setTextColor(R.id.tvAdd, Color.parseColor("#999999"));
            mViewHolder.setBackgroundColor(R.id.tvAdd, 0);
            // The listener must be cleared because rows are recycled; otherwise a row reused for a
            // friend would still open the dialog.
            mViewHolder.setOnClickListener(R.id.tvAdd, null);
        } else {
            mViewHolder.setTextColor(R.id.tvAdd, Color.WHITE);
            mViewHolder.setBackgroundColor(R.id.tvAdd, Color.parseColor("#009A44"));
            mViewHolder.setOnClickListener(R.id.tvAdd, v -> {
                AddFriendsDialog addFriendsDialog = new AddFriendsDialog(getMContext());
                addFriendsDialog.setOnClickConfirmListener(view -> {
                    ((MakeFriendsActivity) getMContext()).makeFriends(model, addFriendsDialog.getContent());
                    addFriendsDialog.dismiss();
                });
                addFriendsDialog.show();
            });
        }
    }
}
