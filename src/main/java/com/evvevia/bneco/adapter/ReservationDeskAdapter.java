/*
 * Binds a seller to a shop row: image, nickname, formatted distance, category name, and two
 * counters for good-review count and good-review rate. Each counter is drawn by MTextViewUtil with
 * a label and its own color.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;

/**
 * 预约 服务列表
 */

public class ReservationDeskAdapter extends BaseRecyclerViewAdapter<SellerInfoModel> {
    public ReservationDeskAdapter(Context context) {
        super(context, R.layout.item_shop);
    }

    @Override
    protected void convert(BaseViewHolder holder, SellerInfoModel model) {

        ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon,model.getImg());
        holder.setText(R.id.tvTitle,model.getNick());
        // The distance, count and percent values go through ProjectUtil formatters instead of
        // being shown as received.
        holder.setText(R.id.tvWays,ProjectUtil.formatDistance(model.getWays()));
        holder.setText(R.id.tvCategory,model.getCategory_name());

        TextView tvGoodCount = holder.getView(R.id.tvGoodCount);
        TextView tvFeedbackRate = holder.getView(R.id.tvFeedbackRate);

        // color is resolved again before the second call, so each counter gets its own color:
        // cl_42b900 for the good count and cl_ffa600 for the rate.
        int color = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "",
                ProjectUtil.formatCount(model.getEv_good_count()), color);
        color = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "",
                ProjectUtil.formatPercent(model.getEv_rate()), color);
    }


}
