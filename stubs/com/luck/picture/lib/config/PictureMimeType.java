// Stand-in for the PictureSelector library (com.luck.picture.lib.config.PictureMimeType): which media a gallery shows.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
