/*
 * Generic adapter base that owns a List<T> and separates data positions from adapter positions,
 * which differ by getHeaderCount(). Each add or remove that changes the list then calls
 * notifyDataSetChanged, so subclasses only need to bind views. bindItemClick attaches click
 * handling to each holder and maps the holder's adapter position back to a data index before
 * calling OnItemClickListener.
 */
package com.evvevia.mandroidlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类: 数据列表、增删、点击回调
 *
 * @param <T> 数据类型
 */
public abstract class MRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表项点击回调
     */
    public interface OnItemClickListener {
        /**
         * @param v        被点击的项
         * @param data     该项数据
         * @param position 数据位置
         */
        void onItemClick(View v, Object data, int position);
    }

    protected final Context mContext;
    protected List<T> list;
    protected OnItemClickListener onItemClickListener;

    public MRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public MRecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        // The constructors never leave the list null. A list passed in is used directly rather
        // than copied, so later changes here also appear in the caller's list.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public Context getMContext() {
        return mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException; check it with isValidPosition
        // first.
        return list.get(position);
    }

    /** 数据个数 */
    public int getCount() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /** 数据位置是否有效 */
    public boolean isValidPosition(int position) {
        return position >= 0 && position < list.size();
    }

    /**
     * 数据项在列表(RecyclerView)中的位置, 用于 notifyItemChanged 等; 没有该项时返回 -1
     */
    public int getItemPosition(T item) {
        // indexOf compares with equals and finds the first match. With one header, for example,
        // data index 2 becomes adapter position 3.
        int index = list.indexOf(item);
        return index < 0 ? -1 : index + getHeaderCount();
    }

    /** 数据前面的头部 view 个数 */
    protected int getHeaderCount() {
        // Subclasses that add header views override this, which shifts getItemPosition and the
        // index used by bindItemClick.
        return 0;
    }

    /**
     * 添加数据
     *
     * @param data    数据
     * @param isClean 是否先清空原数据
     */
    public void addItem(List<T> data, boolean isClean) {
        // With isClean true and null data, the list is simply cleared and the view is notified.
        if (isClean) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addItem(List<T> data) {
        addItem(data, false);
    }

    /** 追加一项 */
    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /** 在数据位置 position 插入一项 */
    public void addItem(T item, int position) {
        // The position is clamped. On a 4-item list, -3 becomes 0 and 10 becomes 4, which appends.
        position = Math.max(0, Math.min(position, list.size()));
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        // remove(Object) drops only the first equal item, and nothing is notified when no item
        // matched.
        if (list.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 绑定点击回调到项, 子类在 onBindViewHolder 中调用
     */
    protected void bindItemClick(final BaseViewHolder holder) {
        // Each call replaces the convert view's click listener, so calling it on every bind leaves
        // exactly one listener.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays correct after
                // items move. Example with one header: adapter position 3 gives data index 2,
                // while a header or NO_POSITION (-1) gives a negative index that is ignored.
                int dataPosition = holder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && dataPosition >= 0 && dataPosition < list.size()) {
                    onItemClickListener.onItemClick(v, list.get(dataPosition), dataPosition);
                }
            }
        });
    }
}
