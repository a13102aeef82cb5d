/*
 * RecyclerView adapter that lays out header views, then the data list, then footer views as one
 * run of positions. getItemViewType maps each position to a view type. onCreateViewHolder either
 * inflates a data layout or makes an empty frame for a header or footer. onBindViewHolder moves
 * the header or footer view into that frame, or passes the data item to convert. On grid and
 * staggered-grid layouts, headers and footers are stretched to the full row.
 */
package com.evvevia.mandroidlib.adapter.base_recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器, 支持头部、尾部 view。
 * 子类在 convert 中把数据显示到 BaseViewHolder。
 *
 * @param <T> 数据类型
 */
public abstract class BaseRecyclerViewAdapter<T> extends MRecyclerViewAdapter<T> {

    /**
     * Header types are TYPE_HEADER plus the header index, and footer types are TYPE_FOOTER plus
     * the footer index. Any type of at least 100000 is treated as a header or footer, so data view
     * types must stay below it.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    @LayoutRes
    protected int layoutId;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this(context, null, 0);
    }

    public BaseRecyclerViewAdapter(Context context, @LayoutRes int layoutId) {
        this(context, null, layoutId);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
    }

    /**
     * 显示一项数据
     */
    protected abstract void convert(BaseViewHolder holder, T item);

    /**
     * 数据项的布局
     */
    @LayoutRes
    protected int getItemLayoutId(int viewType) {
        return layoutId;
    }

    /**
     * 数据项的 viewType
     */
    protected int getDataItemViewType(int dataPosition) {
        return 0;
    }

    /**
     * A view already in the list is ignored, so adding it twice does not create a second header.
     */
    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    @Override
    protected int getHeaderCount() {
        return headerViews.size();
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 data items and 1 footer give 8 positions.
        return headerViews.size() + list.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        // With 2 headers and 5 items, position 4 gives data position 2, and position 7 gives
        // 200000 + 0, the first footer.
        int dataPosition = position - headerViews.size();
        if (dataPosition >= list.size()) {
            return TYPE_FOOTER + dataPosition - list.size();
        }
        return getDataItemViewType(dataPosition);
    }

    private boolean isHeaderOrFooterType(int viewType) {
        return viewType >= TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderOrFooterType(viewType)) {
            // The view type alone identifies which header or footer view this holder stands for.
            View view = viewType >= TYPE_FOOTER ? footerViews.get(viewType - TYPE_FOOTER)
                    : headerViews.get(viewType - TYPE_HEADER);
            // 头尾 view 外面包一层, 便于重复绑定; 大小取头尾 view 自己设的(如横向列表前的留白), 没设则占满一行
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams own = view.getLayoutParams();
            wrapper.setLayoutParams(own != null ? new RecyclerView.LayoutParams(own.width, own.height)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(wrapper);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int viewType = holder.getItemViewType();
        if (isHeaderOrFooterType(viewType)) {
            View view = viewType >= TYPE_FOOTER ? footerViews.get(viewType - TYPE_FOOTER)
                    : headerViews.get(viewType - TYPE_HEADER);
            FrameLayout wrapper = (FrameLayout) holder.getConvertView();
            // A View can have only one parent, so the view is first detached from any earlier
            // parent, such as another holder's wrapper, and then added here. If it is already in
            // this wrapper, nothing is moved.
            if (view.getParent() != wrapper) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                wrapper.removeAllViews();
                wrapper.addView(view);
            }
            return;
        }
        // Data positions are shifted past the headers, matching getItemViewType.
        int dataPosition = position - headerViews.size();
        bindItemClick(holder);
        convert(holder, list.get(dataPosition));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The earlier lookup is kept so data items keep their own span sizes.
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The bound check keeps getItemViewType from being asked about a position the
                    // adapter does not currently have. Headers and footers take the whole row.
                    if (position < getItemCount() && isHeaderOrFooterType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set on each header or footer
        // holder's layout params as it is attached.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isHeaderOrFooterType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
