/*
 * Shows user labels as a horizontal row of buttons and pads them so the spacing stays even.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindUserListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.ConvertUtils;

public class FriendsLabelAdapter extends BaseRecyclerViewAdapter<FindUserListModel.UserLabelBean> {

    /**
     * 15 dp, converted to pixels in the constructor.
     */
    private int padding = 15;

    public FriendsLabelAdapter(Context context) {
        super(context, R.layout.item_friends_label);
        padding = ConvertUtils.dp2px(padding);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FindUserListModel.UserLabelBean model) {
        viewHolder.setText(R.id.btnItem, model.getName());
        View convertView = viewHolder.getConvertView();
        int adapterPosition = viewHolder.getAdapterPosition();
        // The first label gets 15 dp on both sides and every other label only on its right, so the
        // row starts with a margin and each pair of neighbours is 15 dp apart.
        if (adapterPosition == 0) {
            convertView.setPadding(padding, 0, padding, 0);
        } else {
            convertView.setPadding(0, 0, padding, 0);
        }
    }
}
