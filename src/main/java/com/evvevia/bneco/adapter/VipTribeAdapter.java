/*
 * Lists level coupons in item_vip_tribe rows and lets the user claim one through the UserAPI
 * passed to the constructor. A row's button is enabled, with the free-claim text, only when is_get
 * is "1". Tapping it sends the claim request. On success the model is marked claimed and only that
 * row is rebound, so its button turns disabled.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.LevelCouponModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class VipTribeAdapter extends BaseRecyclerViewAdapter<LevelCouponModel.ListBean> {

    private UserAPI userAPI;

    public VipTribeAdapter(Context context, UserAPI userAPI) {
        super(context, R.layout.item_vip_tribe);
        this.userAPI = userAPI;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final LevelCouponModel.ListBean model) {

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvContent, model.getGet_name());
        // A fixed string, not read from the model.
        viewHolder.setText(R.id.tvInfo, "当前用户等级  不可兑换");

        TextView tvChange = viewHolder.getView(R.id.tvChange);

        String btnText;
        if ("1".equals(model.getIs_get())) {
            btnText = "免费领取";
            // Enabled state is set in both branches because a recycled holder keeps the previous
            // row's state.
            tvChange.setEnabled(true);
        } else {
            btnText = "不可领取";
            tvChange.setEnabled(false);
        }

        viewHolder.setText(R.id.tvChange, btnText);

        viewHolder.setOnClickListener(R.id.tvChange, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The position is read at click time, so it reflects the row's current place
                // rather than where it was first bound.
                getLevelCoupon(model, viewHolder.getLayoutPosition());
            }
        });

    }

    private void getLevelCoupon(final LevelCouponModel.ListBean model, final int position) {
        userAPI.getLevelCoupon(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel object) {
                // Setting is_get to "0" before notifyItemChanged makes the rebind disable the
                // button. The row changes only when this success callback runs.
                model.setIs_get("0");
                notifyItemChanged(position);
            }
        });
    }
}
