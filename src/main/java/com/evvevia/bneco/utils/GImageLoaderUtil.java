/*
 * Static helpers that pass an ImageView and a URL to the MImageLoad singleton. The plain path
 * turns a null URL into an empty string, and the avatar path attaches one placeholder image for
 * the loading, empty and failure states.
 */
package com.evvevia.bneco.utils;

import android.content.Context;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.mrmo.mimageloadlib.MImageLoad;
import com.mrmo.mimageloadlib.MImageOptions;

/**
 * Description: 网络图片
 */
public class GImageLoaderUtil {
    private GImageLoaderUtil() {
    }

    public static void displayImage(ImageView imageView, String imageUrl) {
        Context context = null;
        if (imageUrl != null) {
            context = imageView.getContext();
        }
        displayImage(context, imageView, imageUrl);
    }

    /**
     * A null URL is replaced by "" so the loader receives a string on this path; the context
     * argument is not passed on to the loader.
     */
    public static void displayImage(Context context, ImageView imageView, String imageUrl) {
        if (imageUrl == null) {
            imageUrl = "";
        }

        MImageLoad.getInstance().displayImage(imageView, imageUrl);
    }

    /**
     * 默认头像解析
     *
     * @param imageView
     * @param imageUrl
     */
    public static void displayImageForAvatar(ImageView imageView, String imageUrl) {
        // A new options object is built on each call, with the same avatar mipmap used in all
        // three states, and the URL is passed through unchanged, null included.
        MImageOptions mImageOptions = new MImageOptions();
        mImageOptions.setDefaultImageLoading(R.mipmap.default_image_avatar);
        mImageOptions.setDefaultImageEmptyUri(R.mipmap.default_image_avatar);
        mImageOptions.setDefaultImageFailure(R.mipmap.default_image_avatar);
        MImageLoad.getInstance().displayImage(imageView, imageUrl, mImageOptions);
    }
}
