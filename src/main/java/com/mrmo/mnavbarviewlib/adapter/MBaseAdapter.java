/*
 * Base ListView adapter over a List<T>: it answers count, item and id from the list, and
 * subclasses write getView, using getConvertView to reuse rows.
 */
package com.mrmo.mnavbarviewlib.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类
 *
 * @param <T> 数据类型
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * The caller's list object is kept, so later changes to it show after notifyDataSetChanged.
     */
    protected List<T> list;

    public MBaseAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the list changes order.
        return position;
    }

    /**
     * 复用或创建列表项 view
     */
    protected View getConvertView(@LayoutRes int layoutId, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the ListView to add the row.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return convertView;
    }
}
