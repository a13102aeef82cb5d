/*
 * Grid of picked images followed by an add cell that opens the PictureSelector gallery.
 * selectImage launches the gallery with the current picks preselected. The host screen must
 * forward its onActivityResult here; that call replaces selectList with the returned items and
 * calls onChanged to refresh the grid and report paths to the listener. The adapter reads
 * selectList and selectMax directly, so these two fields decide how many cells appear. Deleting a
 * cell removes the item and also goes through onChanged.
 */
package com.evvevia.bneco.widget.mpictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: 已选图片(可删除)和添加按钮, 从相册选择
 */
public class MPictureSelectorView extends RecyclerView {
    /**
     * Current picks; each gallery result replaces the whole list, and delete taps shrink it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound passed to the gallery, and the count at which the add cell disappears.
     */
    private int selectMax = 9;
    /**
     * A result is taken in onActivityResult only when its request code equals this value.
     */
    private int requestCode = PictureConfig.CHOOSE_REQUEST;
    private OnSelectResultListener onSelectResultListener;

    public interface OnSelectResultListener {
        void onSelectResult(List<String> pathList);
    }

    public MPictureSelectorView(Context context) {
        super(context);
        init();
    }

    public MPictureSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MPictureSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Four cells per row; nested scrolling is off so the grid does not take scroll gestures
        // from an enclosing scrolling view.
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        setNestedScrollingEnabled(false);
        setAdapter(new PictureAdapter());
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        // Refreshes so the add cell appears or hides under the new limit; getAdapter is non-null
        // because init always sets one.
        getAdapter().notifyDataSetChanged();
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.onSelectResultListener = onSelectResultListener;
    }

    /**
     * 已选图片的路径
     */
    public List<String> getResultList() {
        // For each item, picks the most processed file: the compressed path first, then the
        // cropped path, then the original, keeping selectList order.
        List<String> result = new ArrayList<>();
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                result.add(media.getCompressPath());
            } else if (media.isCut()) {
                result.add(media.getCutPath());
            } else {
                result.add(media.getPath());
            }
        }
        return result;
    }

    /**
     * 进入相册, 带上已选图片
     */
    private void selectImage() {
        // getContext must be an Activity or the cast throws. Passing selectList preselects the
        // current picks, so the gallery returns the full new selection rather than only additions.
        PictureSelector.create((Activity) getContext())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectMax)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }

    /**
     * 相册选择结果, 交给界面的 onActivityResult 转来
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, leaving the selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // Replaces rather than appends, because the gallery was opened with the old picks
            // already selected.
            selectList = PictureSelector.obtainMultipleResult(data);
            onChanged();
        }
    }

    private void onChanged() {
        getAdapter().notifyDataSetChanged();
        if (onSelectResultListener != null) {
            onSelectResultListener.onSelectResult(getResultList());
        }
    }

    private class PictureAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // One extra cell for the add button while below the limit; e.g. with selectMax 9, 3
            // picks give 4 cells, while 9 picks give 9 cells and no add cell.
            return selectList.size() < selectMax ? selectList.size() + 1 : selectList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_selector, parent, false);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView ivImage = holder.itemView.findViewById(R.id.ivImage);
            View tvAdd = holder.itemView.findViewById(R.id.tvAdd);
            View tvDelete = holder.itemView.findViewById(R.id.tvDelete);
            // Only the final position can be the add cell, since at most one extra cell exists.
            boolean isAdd = position >= selectList.size();
            tvAdd.setVisibility(isAdd ? VISIBLE : GONE);
            tvDelete.setVisibility(isAdd ? GONE : VISIBLE);
            if (isAdd) {
                ivImage.setImageDrawable(null);
                // The whole cell opens the gallery; its delete view is hidden.
                holder.itemView.setOnClickListener(v -> selectImage());
            } else {
                GImageLoaderUtil.displayImage(ivImage, "file://" + getResultList().get(position));
                // Clears a click listener left over when a recycled add cell is reused for an
                // image.
                holder.itemView.setOnClickListener(null);
                tvDelete.setOnClickListener(v -> {
                    // Reads the holder's position at tap time, because the bound position can be
                    // stale after earlier deletes; NO_POSITION means the holder is leaving the
                    // list, so the tap is dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // onChanged then refreshes the whole grid and reports the remaining paths.
                    selectList.remove(adapterPosition);
                    onChanged();
                });
            }
        }
    }
}
