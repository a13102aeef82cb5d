// Replaces com.mcxtzhang.nestlistview.NestFullListView (mcxtzhang/NestFullListView): a small replacement written from the app's calls.
// A LinearLayout (vertical unless the XML says otherwise) that inflates the adapter's item layout once per datum,
// has the adapter bind it, and reports taps on items to the OnItemClickListener.
package com.mcxtzhang.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NestFullListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }

    private final List<NestFullViewHolder> holders = new ArrayList<>();
    private NestFullListViewAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) bindClick(getChildAt(i), i);
    }

    /** Rebinds every item from the adapter's data, inflating or removing items as the data grew or shrank. */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        List datas = adapter == null ? null : adapter.getDatas();
        int size = datas == null ? 0 : datas.size();
        while (getChildCount() > size) {
            removeViewAt(getChildCount() - 1);
            holders.remove(holders.size() - 1);
        }
        for (int i = 0; i < size; i++) {
            if (i >= holders.size()) {
                View item = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
                holders.add(new NestFullViewHolder(item));
                addView(item);
            }
            NestFullViewHolder holder = holders.get(i);
            adapter.onBind(i, datas.get(i), holder);
            bindClick(holder.getConvertView(), i);
        }
    }

    private void bindClick(View item, int position) {
        if (onItemClickListener != null) {
            item.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, position));
        }
    }
}
