// Replaces com.xiaosu.DataSetAdapter (xiaosu/VerticalRollingTextView): a small replacement written from the app's calls.
// The items a VerticalRollingTextView rolls through; text(item) is the line shown for an item.
package com.xiaosu;

import java.util.List;

public abstract class DataSetAdapter<T> {

    private final List<T> data;

    public DataSetAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract String text(T t);

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public String getText(int index) {
        return text(data.get(index));
    }
}
