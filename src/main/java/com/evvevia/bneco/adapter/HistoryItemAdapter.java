/*
 * Binds history entries into one of two row layouts, chosen by the layout id given to the
 * constructor. The goods layout shows the name, paid price and remark. Any other layout shows the
 * nickname, city and category, distance and two coloured review figures. The image loads the same
 * way for both layouts.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HistoryModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;

public class HistoryItemAdapter extends BaseRecyclerViewAdapter<HistoryModel.HistoryItemModel> {
    /**
     * Kept here even though the superclass also receives it, because convert needs it again to
     * pick which fields to fill.
     */
    private int layoutId;

    public HistoryItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, HistoryModel.HistoryItemModel model) {
        ImageView ivIcon = mViewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        // Only an exact match with the goods layout takes this branch and every other id falls to
        // the else branch, so that other layout must hold tvAddress, tvWays, tvGoodCount and
        // tvFeedbackRate.
        if (layoutId == R.layout.item_history_goods) {
            mViewHolder.setVisible(R.id.tvLabel, false);

            mViewHolder.setText(R.id.tvTitle, model.getName());
            mViewHolder.setText(R.id.tvPrice, model.getPaid_price());
            mViewHolder.setText(R.id.tvInfo, model.getRemark());
        } else {
            mViewHolder.setVisible(R.id.tvWays, false);
            mViewHolder.setText(R.id.tvTitle, model.getNick());
            // City and category are joined by a spaced vertical bar; for example, city "A" and
            // category "B" show as "A   |   B".
            mViewHolder.setText(R.id.tvAddress, model.getCity_name()
                    + "   |   " + model.getCategory_name());
            mViewHolder.setText(R.id.tvWays, ProjectUtil.formatDistance(model.getWays()));
            TextView tvGoodCount = mViewHolder.getView(R.id.tvGoodCount);
            int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
            // Writes the fixed prefix followed by the formatted good-review count, with the count
            // drawn in the colour read on the line above.
            MTextViewUtil.setTextColorPart(tvGoodCount
                    , "好评 ", ""
                    , ProjectUtil.formatCount(model.getEv_good_count())
                    , goodCountColor);
            TextView tvFeedbackRate = mViewHolder.getView(R.id.tvFeedbackRate);
            int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
            MTextViewUtil.setTextColorPart(tvFeedbackRate
                    , "好评率 ", ""
                    , ProjectUtil.formatPercent(model.getEv_rate())
                    , goodRageColor);
        }
    }
}
