/*
 * Fills recommended-shop rows from a shop layout and switches on the parts this list needs: the
 * distance text, a flag view with a right margin and a thin divider. Each row shows the shop name,
 * city and category, formatted distance and picture. It also shows the good-review count and the
 * review rate, each with its value drawn in its own colour.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class FindRecommendShopAdapter extends BaseRecyclerViewAdapter<SellerInfoModel> {

    public FindRecommendShopAdapter(Context context) {
        super(context, R.layout.item_history_shop);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SellerInfoModel model) {

        // The distance text is always shown here, whatever visibility a recycled view had before.
        viewHolder.setVisible(R.id.tvWays, true);

        viewHolder.setText(R.id.tvTitle, model.getNick());
        // City and category are joined with a spaced bar as the separator.
        viewHolder.setText(R.id.tvAddress, model.getCity_name() + "   |   " + model.getCategory_name());
        viewHolder.setText(R.id.tvWays, ProjectUtil.formatDistance(model.getWays()));

        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        View line = viewHolder.getView(R.id.line);
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // Sets the divider height to half a dp, converted to pixels on each bind.
        layoutParams.height = MUnitConversionUtil.dpToPx(getMContext(), 0.5f);
        View flagView = viewHolder.getView(R.id.flagView);
        flagView.setVisibility(View.VISIBLE);
        // This cast works only while the flag view's parent is a RelativeLayout; any other parent
        // type throws ClassCastException.
        RelativeLayout.LayoutParams flagViewLayoutParams = (RelativeLayout.LayoutParams) flagView.getLayoutParams();
        flagViewLayoutParams.rightMargin = MUnitConversionUtil.dpToPx(getMContext(), 10f);

        TextView tvGoodCount = viewHolder.getView(R.id.tvGoodCount);
        int goodCountColor = MResourseUtil.getColor(getMContext(), R.color.cl_42b900);
        // Passes the plain label together with the formatted count and a colour taken from
        // resources.
        MTextViewUtil.setTextColorPart(tvGoodCount, "好评 ", "", ProjectUtil.formatCount(model.getEv_good_count()), goodCountColor);

        TextView tvFeedbackRate = viewHolder.getView(R.id.tvFeedbackRate);
        int goodRageColor = MResourseUtil.getColor(getMContext(), R.color.cl_ffa600);
        MTextViewUtil.setTextColorPart(tvFeedbackRate, "好评率 ", "", ProjectUtil.formatPercent(model.getEv_rate()), goodRageColor);

    }
}
