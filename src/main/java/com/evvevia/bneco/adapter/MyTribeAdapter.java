/*
 * Fills item_my_tribe rows with a member's avatar, nickname, join date and level badge, plus count
 * or performance lines whose layout depends on type. Type 0 shows a standards marker for
 * successful members and a single line combining level-one and level-two counts. Any other type
 * shows two lines, each pairing a count with an amount formatted by PriceUtil.getUnit. setType
 * only stores the value, so it must be called before rows are bound or the list must be refreshed
 * afterwards.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.net.model.MyTribeModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MNumberUtil;

public class MyTribeAdapter extends BaseRecyclerViewAdapter<MyTribeModel.ListBean> {
    /**
     * The default value 0 selects the single-line count layout.
     */
    private int type;

    public MyTribeAdapter(Context context) {
        super(context, R.layout.item_my_tribe);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyTribeModel.ListBean model) {
        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getHead_pic());

        viewHolder.setText(R.id.tvName, model.getNick());

        viewHolder.setText(R.id.tvTime, "加入时间：" + model.getDate());

        TextView tvOne = viewHolder.getView(R.id.tvOne);
        TextView tvTwo = viewHolder.getView(R.id.tvTwo);
        TextView tvStandards = viewHolder.getView(R.id.tvStandards);
        TextView tvLevel = viewHolder.getView(R.id.tvLevel);
        TextView tvMemberCount = viewHolder.getView(R.id.tvMemberCount);

        // The model's level is shifted down by one and clamped at zero before it goes to
        // LevelManager. For example, "3" becomes "2", while "1" and "0" both become "0".
        int level = MNumberUtil.convertToint(model.getLevel()) - 1;
        if (level < 0) level = 0;
        LevelManager.setLevel(tvLevel, String.valueOf(level), model.getLevel_name());

        // Both branches set the visibility of every view they touch, so a reused row never keeps
        // the other layout's state. INVISIBLE keeps the hidden views' space, so rows keep the same
        // height.
        if (type == 0) {
            boolean isSuccess = "1".equals(model.getIs_success());
            // The standards marker shows only when is_success is exactly "1". A null value or any
            // other value hides it.
            if (isSuccess) {
                tvStandards.setVisibility(View.VISIBLE);
            } else {
                tvStandards.setVisibility(View.INVISIBLE);
            }

            tvOne.setVisibility(View.INVISIBLE);
            tvTwo.setVisibility(View.INVISIBLE);
            tvMemberCount.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tvMemberCount, "一级：" + model.getFirst_count() + "个成员   二级：" + model.getSecond_count() + "个成员");
        } else {
            tvMemberCount.setVisibility(View.INVISIBLE);
            tvStandards.setVisibility(View.INVISIBLE);

            tvOne.setVisibility(View.VISIBLE);
            tvTwo.setVisibility(View.VISIBLE);

            // The level-one and level-two amounts go through PriceUtil.getUnit before they are
            // joined with their member counts.
            viewHolder.setText(R.id.tvOne, "一级：" + model.getFirst_count() + "个成员   业绩：" + PriceUtil.getUnit(model.getFirst_amount()));
            viewHolder.setText(R.id.tvTwo, "二级：" + model.getSecond_count() + "个成员   业绩：" + PriceUtil.getUnit(model.getSecond_amount()));

        }
    }
}
