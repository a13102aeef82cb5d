// Replaces com.mcxtzhang.nestlistview.NestFullListViewAdapter (mcxtzhang/NestFullListView): a small replacement written from the app's calls.
// The item layout and the data of a NestFullListView; onBind fills the views of one item.
package com.mcxtzhang.nestlistview;

import java.util.List;

public abstract class NestFullListViewAdapter<T> {

    private final int layoutId;
    private final List<T> datas;

    public NestFullListViewAdapter(int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getDatas() {
        return datas;
    }
}
