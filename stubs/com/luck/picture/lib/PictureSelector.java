// Stand-in for the PictureSelector library (com.luck.picture.lib.PictureSelector): the gallery / camera picker.
// There is no gallery here: the pictures "chosen" are the image files named by the setting `stub.pictures`
// (comma-separated paths; files that don't exist are not in the gallery). They come back to the caller's
// onActivityResult, like a picker screen's answer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Opens the gallery (the files of the setting, whatever the PictureMimeType). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, fragment);
    }

    /** The pictures of a picker result (empty when there are none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Object list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (list instanceof List) {
                result.addAll((List<LocalMedia>) list);
            }
        }
        return result;
    }
}
