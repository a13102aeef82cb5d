/*
 * Binds public benefit cards with image, title and a days-ago line, and rounds each card's
 * corners. Cards are padded so the first has a wider left edge and the last a wider right edge
 * than the inner gaps.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.widget.layout.RoundLinearLayout;
import com.evvevia.mutils.MUnitConversionUtil;

public class PublicBenefitAdapter extends BaseRecyclerViewAdapter<FindIndexModel.NewHelpBean> {
    /**
     * The radius is passed to setRectAdius as is. The three margins below start as dp values and
     * are converted to pixels in the constructor.
     */
    private int radius = 3;
    private int marginMiddle = 5;
    private int marginLeft = 10;
    private int marginTop = 10;

    public PublicBenefitAdapter(Context mContext) {
        super(mContext, R.layout.item_find_public_benefit);

        // After conversion each margin field holds pixels; for example, 10dp at density 3 becomes
        // 30px.
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FindIndexModel.NewHelpBean model) {

        ImageView ivIcon = holder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        holder.setText(R.id.tvTitle, model.getName());

        // The create_date value is placed between a time prefix and a days-ago suffix.
        holder.setText(R.id.tvTime, "时间:" + model.getCreate_date() + "天前");

        RoundLinearLayout linearLayout = holder.getView(R.id.itemView);
        linearLayout.setRectAdius(radius);

        // The first item gets a wide left and a half-gap right edge; the last gets a half-gap left
        // and a wide right edge; others get half-gaps on both sides, so neighbouring cards sit
        // 2×marginMiddle apart. With a single item, position 0 matches first, so the last-item
        // branch is skipped.
        if (holder.getLayoutPosition() == 0) {
            holder.getConvertView().setPadding(marginLeft, marginTop, marginMiddle, marginTop);
        } else if (holder.getLayoutPosition() == getCount() - 1) {
            holder.getConvertView().setPadding(marginMiddle, marginTop, marginLeft, marginTop);
        } else {
            holder.getConvertView().setPadding(marginMiddle, marginTop, marginMiddle, marginTop);
        }
    }
}
