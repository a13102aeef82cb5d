// Stand-in for the PictureSelector library (com.luck.picture.lib.config.PictureConfig): selection modes, the usual
// request code and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one picture. */
    public static final int SINGLE = 1;
    /** selectionMode: up to maxSelectNum pictures. */
    public static final int MULTIPLE = 2;
    /** The request code the app uses for the gallery. */
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra: ArrayList<LocalMedia> of the chosen pictures (read it with PictureSelector.obtainMultipleResult). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
