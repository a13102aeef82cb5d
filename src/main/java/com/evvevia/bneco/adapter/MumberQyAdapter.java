/*
 * Fills item_member_qy_view rows from VipListConfigBean entries, setting each row's title, a
 * background drawable picked by position, and padding that depends on where the row sits in the
 * list. The constructor converts the dp spacing fields to pixels once, so convert only reads ready
 * pixel values. The static getIcon turns a zero-based row position into a one-based drawable name
 * and looks up its resource id.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MUnitConversionUtil;

public class MumberQyAdapter extends BaseRecyclerViewAdapter<UserModel.VipListConfigBean> {
    /**
     * These fields start as dp values and the constructor overwrites them with their pixel
     * equivalents.
     */
    private int radius = 3;
    private int marginMiddle=5;
    private int marginLeft=15;
    private int marginTop=10;

    public MumberQyAdapter(Context context) {
        super(context, R.layout.item_member_qy_view);

        // Converting once here keeps convert from redoing the density calculation on every bind.
        radius = MUnitConversionUtil.dpToPx(getMContext(), radius);
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserModel.VipListConfigBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());

        viewHolder.setBackgroundRes(R.id.itemView,getIcon(getMContext(),viewHolder.getLayoutPosition()));

        // The first row gets the wide 15dp on its left and the last row gets it on its right,
        // while every other row has 5dp on both sides. A single-row list matches the first branch,
        // so only its left side is wide.
        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.getConvertView().setPadding(marginLeft, marginTop, marginMiddle, marginTop);
        } else if (viewHolder.getLayoutPosition() == getCount() - 1) {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginLeft, marginTop);
        } else {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginMiddle, marginTop);
        }
    }

    public static int getIcon(Context mContext,int pos){
        try {
            // Position 0 becomes 1, so the first row looks up "vip_info_1". getIdentifier returns
            // 0 for a missing name instead of throwing, so the fallback below is used only when
            // the lookup throws.
            pos=pos+1;
            return mContext.getResources().getIdentifier("vip_info_" + pos, "drawable", mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.drawable.vip_info_1;
    }
}
