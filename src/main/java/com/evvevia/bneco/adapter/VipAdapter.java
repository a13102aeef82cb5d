/*
 * Binds home-index Model3Bean items into item_vip rows. Each row gets its title and description, a
 * rounded container and an icon loaded from the model's image. Corner radius and spacing are
 * declared in dp, converted once to pixels by the constructor, and reused on every bind. Each row
 * is padded by its position so the list's outer edges are wider than the gaps between neighbouring
 * rows.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.layout.RoundLinearLayout;
import com.evvevia.mutils.MUnitConversionUtil;

public class VipAdapter extends BaseRecyclerViewAdapter<HomeIndexModel.Model3Bean> {

    /**
     * Initial values are dp. The constructor replaces each one with its pixel size, so every later
     * read gets pixels.
     */
    private int radius = 3;
    private int marginMiddle = 5;
    private int marginLeft = 15;
    private int marginTop = 10;

    public VipAdapter(Context context) {
        super(context, R.layout.item_vip);
        radius = MUnitConversionUtil.dpToPx(getMContext(), radius);
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final HomeIndexModel.Model3Bean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvFunction, model.getDesc());

        RoundLinearLayout itemView = (RoundLinearLayout)viewHolder.getView(R.id.itemView);
        itemView.setRectAdius(radius);

        ImageView ivIcon = (ImageView)viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        viewHolder.setOnClickListener(R.id.tvFunction, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
            }
        });

        // first and last items get the wider outer padding
        if (viewHolder.getLayoutPosition() == 0) {
            // A single-item list also takes this branch, so its right side keeps the narrow
            // marginMiddle.
            viewHolder.getConvertView().setPadding(marginLeft, marginTop, marginMiddle, marginTop);
        } else if (viewHolder.getLayoutPosition() == (getCount() - 1)) {
            // Mirrors the first row with a narrow left and a wide right side. With 4 items this
            // matches position 3.
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginLeft, marginTop);
        } else {
            viewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginMiddle, marginTop);
        }

    }
}
