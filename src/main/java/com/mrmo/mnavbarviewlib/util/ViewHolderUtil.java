/*
 * Caches a list row's child views, so that findViewById runs once per child id per row instead of
 * on every getView call.
 */
package com.mrmo.mnavbarviewlib.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项 view 的子 view 缓存(保存在 convertView 的 tag 中)
 */
public class ViewHolderUtil {

    private ViewHolderUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The tag key is the child id itself, so each id gets its own SparseArray on the row;
        // setTag(int, Object) needs that id to be a resource id.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag(id);
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(id, viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // A missing child is stored as null and looked up again on the next call.
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
