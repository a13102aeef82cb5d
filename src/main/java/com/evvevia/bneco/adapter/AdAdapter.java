/*
 * Builds one full-size, center-cropped image page for each banner item and loads its picture
 * through the project image loader.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.widget.bannerview.MBannerAdapter;

/**
 * 轮播图: 广告(AdBean)显示它的图片, 字符串就是图片地址
 */
public class AdAdapter extends MBannerAdapter {

    @Override
    public View getView(Context context, Object data, int position) {
        ImageView imageView = new ImageView(context);
        // -1 is MATCH_PARENT for both width and height, so the image fills the whole banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An AdBean supplies its img field, and any other object becomes the address through
        // String.valueOf.
        String imageUrl = data instanceof AdBean ? ((AdBean) data).getImg() : String.valueOf(data);
        GImageLoaderUtil.displayImage(imageView, imageUrl);
        return imageView;
    }
}
