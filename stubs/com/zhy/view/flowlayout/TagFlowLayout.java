// Replaces com.zhy.view.flowlayout.TagFlowLayout (hongyangAndroid/FlowLayout): a small replacement written from the app's calls.
// Shows one tag per adapter item; a tap toggles the tag's selection and calls the listeners.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rebuilds one child per adapter item on each adapter change and clears the selection. A tap
 * toggles that position, tells the adapter, then hands a copy of the set to the select listener
 * before the click listener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagClicked(v, position));
            addView(tag);
        }
    }

    private void onTagClicked(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            adapter.unSelected(position, tag);
        } else {
            selected.add(position);
            adapter.onSelected(position, tag);
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
    }
}
