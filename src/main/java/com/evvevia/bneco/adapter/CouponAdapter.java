/*
 * Binds each CouponModel row to the item_coupon layout, showing its rule2 value, a fixed label,
 * the title and the expiry text, then styling the card by status. Every bind starts from the
 * default look: theme-coloured amount, grey text, white card and hidden status badge. Only the
 * status "1" and "2" branches replace those values, and one set of setTextColor, setImageResource
 * and setBackgroundRes calls at the end applies whichever look was chosen.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;

public class CouponAdapter extends BaseRecyclerViewAdapter<CouponModel> {
    public CouponAdapter(Context context) {
        super(context, R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CouponModel model) {
        viewHolder.setText(R.id.tvMoney, model.getRule2());
        viewHolder.setText(R.id.tvMoneyType, "福利券");
        viewHolder.setText(R.id.tvTitle, model.getTitle());
        viewHolder.setText(R.id.tvUseDate, "使用期限：" + model.getOver_date());
        // The badge is hidden on every bind because view holders are reused; without this, a
        // recycled row from a used or expired coupon would keep its badge.
        viewHolder.setVisible(R.id.ivStatus, false);
        // These defaults stay for status "0" and for any other or null status, since the checks
        // call "1".equals(...) and "2".equals(...).
        int lineImage = R.mipmap.coupon_line_white;
        int statusImage = R.mipmap.coupon_used;
        int tvMoneyTyepeColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        int tvTitleColor = MResourseUtil.getColor(getMContext(), R.color.cl_4c4c4c);
        int tvUseDate = MResourseUtil.getColor(getMContext(), R.color.cl_999999);
        int bg = R.drawable.shape_corner_4_bg_white;
        // 0,未使用  1.已使用  2.已过期
        if ("1".equals(model.getStatus())) {
            statusImage = R.mipmap.coupon_used;
            lineImage = R.mipmap.coupon_line_theme;
            bg = R.drawable.shape_corner_4_bg_theme;


            viewHolder.setVisible(R.id.ivStatus,true);
            tvTitleColor = Color.WHITE;
            tvUseDate = Color.WHITE;
            tvMoneyTyepeColor = Color.WHITE;
        } else if ("2".equals(model.getStatus())) {
            // Expired coupons get a grey card with the invalid badge, with the same white text as
            // the used branch.
            statusImage = R.mipmap.coupon_invalid;
            lineImage = R.mipmap.coupon_line_gray;
            bg = R.drawable.shape_corner_4_bg_cccccc;

            viewHolder.setVisible(R.id.ivStatus,true);
            tvTitleColor = Color.WHITE;
            tvUseDate = Color.WHITE;
            tvMoneyTyepeColor = Color.WHITE;
        }

        viewHolder.setTextColor(R.id.tvMoney, tvMoneyTyepeColor);
        viewHolder.setTextColor(R.id.tvMoneyType, tvMoneyTyepeColor);
        viewHolder.setTextColor(R.id.tvTitle, tvTitleColor);
        viewHolder.setTextColor(R.id.tvUseDate, tvUseDate);
        viewHolder.setImageResource(R.id.ivLine, lineImage);
        viewHolder.setImageResource(R.id.ivStatus, statusImage);
        viewHolder.setBackgroundRes(R.id.itemContainView,bg);
    }
}
