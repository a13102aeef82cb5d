// Stand-in for the PictureSelector library (com.luck.picture.lib.PictureSelectionModel): the options of one pick and
// forResult, which answers with the image files named by the setting `stub.pictures`.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    public static final String SETTING = "stub.pictures";
    private static final String TAG = "PictureSelector";

    private final Activity activity;
    private final Fragment fragment;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * The pictures chosen before; the picker's answer is the whole new choice (the files of the setting), so
     * they are not added to it.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    // The options below shape the picker's own screens (grid, preview, camera button, crop and compress steps);
    // the stand-in has no such screens and neither crops nor compresses, so they change nothing.

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    /**
     * "Opens" the picker: the chosen pictures are the existing files named by `stub.pictures`, at most
     * maxSelectNum (1 in SINGLE mode). They reach the caller's onActivityResult(requestCode, RESULT_OK, data) on the
     * main thread; with fewer than minSelectNum (or none) the pick is cancelled: RESULT_CANCELED, no data.
     */
    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        String setting = System.getProperty(SETTING);
        if (setting != null) {
            for (String path : setting.split(",")) {
                String trimmed = path.trim();
                if (trimmed.isEmpty()) {
                    continue;
                }
                if (!new File(trimmed).isFile()) {
                    Log.w(TAG, "not in the gallery (no such file): " + trimmed);
                    continue;
                }
                if (chosen.size() < max) {
                    chosen.add(new LocalMedia(trimmed));
                }
            }
        }
        final Intent data;
        final int resultCode;
        if (!chosen.isEmpty() && chosen.size() >= minSelectNum) {
            data = new Intent();
            data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
            resultCode = Activity.RESULT_OK;
        } else {
            data = null;
            resultCode = Activity.RESULT_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(requestCode, resultCode, data));
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        if (fragment != null) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot hand the picker result to " + activity, e);
        }
    }
}
