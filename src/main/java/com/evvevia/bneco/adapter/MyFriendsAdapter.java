/*
 * Fills item_my_friends rows with each friend's nickname, remark, avatar and index key from getM.
 * The index label shows only on the first row of each run of equal keys. getIndexPosition finds
 * the first list entry with a given key. Both methods depend on the list being ordered so that
 * rows sharing a key sit next to each other.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.MyFriendsModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.blankj.utilcode.util.StringUtils;

public class MyFriendsAdapter extends BaseRecyclerViewAdapter<MyFriendsModel.ListBeanX.ListBean> {
    public MyFriendsAdapter(Context context) {
        super(context, R.layout.item_my_friends);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyFriendsModel.ListBeanX.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getUser_nick());
        // The prefixed remark is written first and then cleared when the remark is blank or
        // whitespace. A null remark also counts as empty, so the row shows nothing rather than a
        // prefix with no name.
        viewHolder.setText(R.id.tvRemark, "备注：" + model.getRemark_name());
        if (StringUtils.isTrimEmpty(model.getRemark_name())) {
            viewHolder.setText(R.id.tvRemark, "");
        }
        viewHolder.setText(R.id.tvIndex, model.getM());

        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImage(ivAvatar, model.getHead_pic());

        // The layout position counts header views, so position minus headerCount is the data
        // index. With one header, position 3 is data index 2 and is compared with list entry 1
        // (3-1-1).
        int position = viewHolder.getLayoutPosition();
        int headerCount = getHeaderViewsCount();
        if (position == headerCount) {
            viewHolder.setVisible(R.id.tvIndex, true);
        } else if (list.get(position - 1 - headerCount).getM().equals(model.getM())) {
            viewHolder.setVisible(R.id.tvIndex, false);
        } else {
            viewHolder.setVisible(R.id.tvIndex, true);
        }
    }

    /**
     * The scan returns the list index of the first entry whose key equals index, or -1 if none
     * does. Header views are not added to the result.
     */
    public int getIndexPosition(String index) {
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getM().equals(index)) {
                return i;
            }
        }
        return -1;
    }

}
