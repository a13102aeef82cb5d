/*
 * Fills item_new_friends rows from friend requests with nickname, message, avatar, and either an
 * accept button or an added label, chosen by done_status. Tapping accept passes the row's model to
 * agreedToFriend on the hosting NewFriendsActivity. That cast requires getMContext() to be a
 * NewFriendsActivity.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.friends.NewFriendsActivity;
import com.evvevia.bneco.net.model.ApplyFriendsModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class NewFriendsAdapter extends BaseRecyclerViewAdapter<ApplyFriendsModel.ListBean> {
    public NewFriendsAdapter(Context context) {
        super(context, R.layout.item_new_friends);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApplyFriendsModel.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getUser_nick());

        viewHolder.setText(R.id.tvContent, model.getContent());

        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        // The avatar URL comes from a nested object, so getHead_pic() must return a non-null
        // value.
        GImageLoaderUtil.displayImage(ivAvatar, model.getHead_pic().getHead_pic());

        // Only "1" shows the accept button. Any other value, including null, shows the added label
        // instead.
        if ("1".equals(model.getDone_status())) {
            viewHolder.setVisible(R.id.tvAccept, true);
            viewHolder.setVisible(R.id.tvAdded, false);
        } else {
            viewHolder.setVisible(R.id.tvAdded, true);
            viewHolder.setVisible(R.id.tvAccept, false);
        }


        // A new listener is attached on each bind and captures that bind's model, so a tap acts on
        // the request currently shown in the row.
        viewHolder.setOnClickListener(R.id.tvAccept, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewFriendsActivity) getMContext()).agreedToFriend(model);
            }
        });
    }
}
