/*
 * Displays a list of plain string URLs, one per item_comment_image row, and loads each one with
 * GImageLoaderUtil.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mutils.MUnitConversionUtil;

public class ImageViewAdapter extends BaseRecyclerViewAdapter<String> {
    private int radius = 3;
    private int marginMiddle = 5;
    private int marginLeft = 10;
    private int marginTop = 10;

    public ImageViewAdapter(Context context) {
        super(context, R.layout.item_comment_image);
        marginMiddle = MUnitConversionUtil.dpToPx(getMContext(), marginMiddle);
        marginLeft = MUnitConversionUtil.dpToPx(getMContext(), marginLeft);
        marginTop = MUnitConversionUtil.dpToPx(getMContext(), marginTop);
    }

    @Override
    protected void convert(BaseViewHolder mViewHolder, String url) {
        ImageView ivIcon = (ImageView) mViewHolder.getView(R.id.ivIcon);
        // Runs on every bind, so a recycled row shows the image for its current position.
        GImageLoaderUtil.displayImage(ivIcon, url);
    }
}
