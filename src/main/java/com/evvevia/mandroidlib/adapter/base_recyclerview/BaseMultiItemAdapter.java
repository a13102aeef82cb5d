/*
 * Adapter for lists whose items choose their layout by item type. Subclasses register each type's
 * layout with addItemType. The base adapter asks getDataItemViewType for a data item's type, then
 * asks getItemLayoutId for the layout to inflate. addItemExpand flattens nested lists before
 * passing the items to addItem.
 */
package com.evvevia.mandroidlib.adapter.base_recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种布局的 RecyclerView 适配器: 每项的 MultiItemEntity.getItemType() 决定布局
 *
 * @param <T> 数据类型
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseRecyclerViewAdapter<T> {

    /**
     * Maps item type to layout id. A value of 0 is read as unregistered.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(Context context) {
        super(context);
    }

    /**
     * 登记 itemType 对应的布局
     */
    protected void addItemType(int itemType, @LayoutRes int layoutId) {
        layouts.put(itemType, layoutId);
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, T item);

    @Override
    protected int getDataItemViewType(int dataPosition) {
        return getItem(dataPosition).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // An unregistered type fails here instead of trying to inflate a missing layout.
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("no layout for itemType " + viewType + ", call addItemType first");
        }
        return layoutId;
    }

    /**
     * 添加数据, 数据中的分组(List)会展开为其中的各项
     *
     * @param data    数据
     * @param isClean 是否先清空原数据
     */
    @SuppressWarnings("unchecked")
    public void addItemExpand(List data, boolean isClean) {
        List<T> expanded = new ArrayList<>();
        expand(data, expanded);
        addItem(expanded, isClean);
    }

    @SuppressWarnings("unchecked")
    private void expand(List data, List<T> out) {
        if (data == null) {
            return;
        }
        // Example: [a, [b, [c]], "x"] yields [a, b, c]. Nested lists recurse depth-first, and
        // items that are neither lists nor MultiItemEntity are dropped.
        for (Object item : data) {
            if (item instanceof List) {
                expand((List) item, out);
            } else if (item instanceof MultiItemEntity) {
                out.add((T) item);
            }
        }
    }
}
