/*
 * Shows hot menu entries with a title, subtitle and image, and gives each item a minimum width of
 * a quarter of the screen width, but never less than 80dp. The width is worked out once in the
 * constructor and applied on each bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;

public class HotMenuAdapter extends BaseRecyclerViewAdapter<HomeIndexModel.Model1Bean> {
    private int mobileWidth;
    /**
     * Holds 80 as a dp floor until the constructor replaces it with the final pixel width.
     */
    private int itemWidth = 80;

    public HotMenuAdapter(Context context) {
        super(context, R.layout.item_hot_menu);
        mobileWidth = MScreenSizeUtil.getMobileWidth(context);
        int itemMinWidth =MUnitConversionUtil.dpToPx(context,itemWidth);
        // On a 1080 px wide screen where the floor converts to 240 px, 1080/4 gives 270, which is
        // kept; on a 720 px screen, 180 is below 240, so 240 is used.
        itemWidth=mobileWidth/4;
        if(itemWidth<itemMinWidth){
            itemWidth=itemMinWidth;
        }
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, HomeIndexModel.Model1Bean model1Bean) {
        // This sets only a minimum, so longer content can still make an item wider.
        mViewHolder.getConvertView().setMinimumWidth(itemWidth);
        ImageView ivIcon = mViewHolder.getView(R.id.ivIcon);
        mViewHolder.setText(R.id.tvTitle,model1Bean.getName());
        mViewHolder.setText(R.id.tvSubTitle,model1Bean.getDesc());
        GImageLoaderUtil.displayImage(ivIcon,model1Bean.getImg());
    }
}
