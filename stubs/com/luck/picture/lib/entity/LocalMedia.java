// Stand-in for the PictureSelector library (com.luck.picture.lib.entity.LocalMedia): one chosen picture file.
// Nothing is cropped or compressed here, so getPath() is the file itself.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The original file. */
    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    /** The cropped copy (none: not cut). */
    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    /** The compressed copy (none: not compressed). */
    public String getCompressPath() {
        return null;
    }
}
