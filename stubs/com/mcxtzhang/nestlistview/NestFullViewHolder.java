// Replaces com.mcxtzhang.nestlistview.NestFullViewHolder (mcxtzhang/NestFullListView): a small replacement written from the app's calls.
// The views of one item of a NestFullListView, looked up once by id.
package com.mcxtzhang.nestlistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class NestFullViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public NestFullViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public NestFullViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public NestFullViewHolder setTextColor(int viewId, int textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    public NestFullViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NestFullViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public NestFullViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
