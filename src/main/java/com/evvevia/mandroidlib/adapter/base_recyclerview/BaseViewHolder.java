/*
 * ViewHolder that finds child views by id once and caches them. Its chained setters each look the
 * view up through getView and return the holder.
 */
package com.evvevia.mandroidlib.adapter.base_recyclerview;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的通用 ViewHolder: 按 id 缓存子 view, 并提供常用的设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to a child view of convertView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A null result is stored too, but it still counts as a miss, so a missing id is searched
        // for again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    /**
     * Returning this lets calls chain, as in holder.setText(...).setVisible(...).
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * @param visible true 显示, false 隐藏(GONE, 不占位)
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setSelected(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // The max is set first because ProgressBar clamps progress to its current max. For
        // example, with a max of 100, setting 150 before raising the max to 200 would leave the
        // progress at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * The listener is set on the cached child view, so it replaces any listener that view kept
     * from an earlier binding.
     */
    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
