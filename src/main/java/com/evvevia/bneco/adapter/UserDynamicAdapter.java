/*
 * Binds a user's posts, each with an icon, title, text, fee label, collect count and comment
 * count. The type passed to the constructor is fixed for the adapter's lifetime. When it is "2",
 * rows also show an event address and a formatted start time, and the comment count is placed
 * below the address.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;
import com.blankj.utilcode.util.TimeUtils;

public class UserDynamicAdapter extends BaseRecyclerViewAdapter<FindListModel.ListBean> {
    /**
     * The constructor replaces this value, and only "2" changes how rows are bound.
     */
    private String type = "";

    public UserDynamicAdapter(Context context, String type) {
        super(context, R.layout.item_user_dynamic);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindListModel.ListBean model) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImageForAvatar(ivIcon, model.getImg());

        helper.setText(R.id.tvTitle, model.getTitle());
        helper.setText(R.id.tvContent, model.getComment());
        helper.setText(R.id.tvPrice, model.getFee_scale_name());

        helper.setText(R.id.tvCollect, model.getColl_count());
        helper.setText(R.id.tvMsg, model.getCount_comment());


        if ("2".equals(type)) {
            helper.setVisible(R.id.tvAddress, true);
            helper.setVisible(R.id.tvTime, true);
            helper.setText(R.id.tvAddress, "活动地址   " + model.getAddr_hold());
            // start_date is read as milliseconds, so a non-numeric value is converted to a number
            // before it is formatted.
            helper.setText(R.id.tvTime, "活动时间   " + TimeUtils.millis2String(MNumberUtil.convertTolong(model.getStart_date())));

            TextView tvMsg = helper.getView(R.id.tvMsg);
            TextView tvAddress = helper.getView(R.id.tvAddress);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMsg.getLayoutParams();
            // The rule changes the same LayoutParams object the view already holds, which places
            // the comment count below the address line added for event posts.
            layoutParams.addRule(RelativeLayout.BELOW, tvAddress.getId());
        }
    }
}
