/*
 * Binds member-group list items, showing the image, name, member count, fee and a joined badge.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.TchListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

public class TchTypeDetailAdapter extends BaseRecyclerViewAdapter<TchListModel.TchListDetailModel> {

    public TchTypeDetailAdapter(Context context) {
        super(context, R.layout.item_same_city_type_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TchListModel.TchListDetailModel model) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        helper.setText(R.id.tvTitle, model.getName());
        helper.setText(R.id.tvVipCount, "会员：" + model.getMembercount());
        helper.setText(R.id.tvVipMoney, model.getMemberfee());
        // Only "1" shows the joined badge, and any other value, including null, hides it.
        boolean isShowJoined = "1".equals(model.getJoined());
        helper.setVisible(R.id.isJoined, isShowJoined);
    }
}
