/*
 * Shows recommended project images in a row and pads each item so the outer edges get a wider
 * margin than the gaps between items. The margins are given in dp, converted to pixels once in the
 * constructor and then read on every bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MUnitConversionUtil;

public class HomeRecommendAdapter extends BaseRecyclerViewAdapter<HomeModel.ProjectModel> {
    private int radius = 3;
    private int marginMiddle = 5;
    private int marginLeft = 15;
    private int marginTop = 10;

    public HomeRecommendAdapter(Context context) {
        super(context, R.layout.item_home_recommend);
        // The fields start as dp values and are overwritten here with pixel values, so this
        // conversion must run only once.
        radius = MUnitConversionUtil.dpToPx(getMContext(), radius);
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, HomeModel.ProjectModel projectModel) {
        ImageView ivIcon = (ImageView) mViewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, projectModel.getImg());

        // With 4 items, position 0 gets 15dp on the left and 5dp on the right, position 3 gets 5dp
        // on the left and 15dp on the right, and positions 1 and 2 get 5dp on both sides; top and
        // bottom are 10dp throughout. A single item matches position 0 first, so only its left
        // side gets the wide margin.
        if (mViewHolder.getLayoutPosition() == 0) {
            mViewHolder.getConvertView().setPadding(marginLeft, marginTop, marginMiddle, marginTop);
        } else if (mViewHolder.getLayoutPosition() == getCount() - 1) {
            mViewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginLeft, marginTop);
        } else {
            mViewHolder.getConvertView().setPadding(marginMiddle, marginTop, marginMiddle, marginTop);
        }
    }
}
