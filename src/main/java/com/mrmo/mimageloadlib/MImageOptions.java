/*
 * Mutable holder for three placeholder drawables, converted into a Universal Image Loader option
 * set on demand. Each toDisplayImageOptions call builds a fresh DisplayImageOptions, so later
 * setter calls affect only option sets built afterwards.
 */
package com.mrmo.mimageloadlib;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项: 加载中、地址为空、加载失败时显示的图片
 */
public class MImageOptions {

    /**
     * These stay 0 until set, and the builder receives that 0 as is.
     */
    private int defaultImageLoading;
    private int defaultImageEmptyUri;
    private int defaultImageFailure;

    public void setDefaultImageLoading(@DrawableRes int defaultImageLoading) {
        this.defaultImageLoading = defaultImageLoading;
    }

    public void setDefaultImageEmptyUri(@DrawableRes int defaultImageEmptyUri) {
        this.defaultImageEmptyUri = defaultImageEmptyUri;
    }

    public void setDefaultImageFailure(@DrawableRes int defaultImageFailure) {
        this.defaultImageFailure = defaultImageFailure;
    }

    /**
     * 转为 Universal Image Loader 的显示选项(内存、磁盘缓存)
     */
    DisplayImageOptions toDisplayImageOptions() {
        // Memory and disk caching are always on and EXIF orientation is honored; RGB_565 uses 2
        // bytes per pixel instead of ARGB_8888's 4 and drops alpha.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageLoading)
                .showImageForEmptyUri(defaultImageEmptyUri)
                .showImageOnFail(defaultImageFailure)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
