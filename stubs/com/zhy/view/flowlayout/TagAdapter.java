// Replaces com.zhy.view.flowlayout.TagAdapter (hongyangAndroid/FlowLayout): a small replacement written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this(Arrays.asList(datas));
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected in the layout. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position is no longer selected. */
    public void unSelected(int position, View view) {
    }

    /** Rebuilds the tags of the layout from the data. */
    public void notifyDataChanged() {
        if (layout != null) layout.changeAdapter();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
