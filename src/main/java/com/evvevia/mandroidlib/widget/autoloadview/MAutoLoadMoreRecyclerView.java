/*
 * RecyclerView that wraps the adapter given to setAdapter in MoreWrapperAdapter, which appends one
 * footer item after the inner items. Scrolling down while the footer is on screen, or tapping it
 * in the MORE state, calls loadMore. loadMore switches the status to LOADING and calls the
 * OnMLoadingMoreListener. The caller must later call showMoreViewStatusMore or
 * showMoreViewStatusFinish, because loadMore does nothing unless the status is MORE. Every status
 * method restyles the footer views already created and asks the wrapper to add or drop the footer
 * item when its presence changes.
 */
package com.evvevia.mandroidlib.widget.autoloadview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mrmo.mandroidlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑到底部时自动加载更多的 RecyclerView。
 * 列表底部有一个"更多" view 显示加载状态, 有数据且状态为 MORE 时滑到底部回调 OnMLoadingMoreListener。
 */
public class MAutoLoadMoreRecyclerView extends RecyclerView implements MAutoLoadMoreViewAble {

    /**
     * 加载更多回调
     */
    public interface OnMLoadingMoreListener {
        /**
         * Called from a scroll or a footer tap, after the status has already been set to LOADING.
         */
        void onLoadingMore(View view);
    }

    /**
     * Footer view type; it must not collide with any view type the inner adapter returns.
     */
    private static final int TYPE_MORE_VIEW = Integer.MIN_VALUE + 1;

    /** 已创建的"更多" view (通常只有一个) */
    private final List<View> moreViews = new ArrayList<>();

    /**
     * Starts as MORE, so the first scroll to the footer loads.
     */
    private MAutoLoadMoreStatusEnum status = MAutoLoadMoreStatusEnum.MORE;
    /**
     * The footer item exists only while this flag and isShowMoreView are both true and the inner
     * adapter has at least one item.
     */
    private boolean isEnableAutoLoad = true;
    private boolean isShowMoreView = true;
    private OnMLoadingMoreListener onMLoadingMoreListener;
    private MoreWrapperAdapter wrapperAdapter;

    public MAutoLoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public MAutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MAutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Keeps a layout manager already set by the superclass constructor, such as one named in
        // XML attributes; otherwise defaults to a vertical linear list.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits loading to downward scrolls, so layout passes and upward scrolls
                // that expose the footer do not trigger it.
                if (dy > 0 && isMoreViewVisible()) {
                    loadMore();
                }
            }
        });
    }

    public void setOnMLoadingMoreListener(OnMLoadingMoreListener listener) {
        this.onMLoadingMoreListener = listener;
    }

    /**
     * 是否启用自动加载更多(及底部"更多" view)
     */
    public void enableAutoLoadView(boolean isEnable) {
        this.isEnableAutoLoad = isEnable;
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Stops observing the previous inner adapter, so its later changes no longer refresh this
        // view.
        if (wrapperAdapter != null) {
            wrapperAdapter.release();
        }
        // A null adapter clears the list with no wrapper; any other adapter is wrapped, so
        // getAdapter returns the wrapper, not the adapter passed in.
        wrapperAdapter = adapter == null ? null : new MoreWrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    private void loadMore() {
        // A disabled view, a missing listener, or a status of LOADING or FINISH makes this return;
        // the status check also keeps repeated scroll events during one load from firing again.
        if (!isEnableAutoLoad || onMLoadingMoreListener == null
                || status != MAutoLoadMoreStatusEnum.MORE) {
            return;
        }
        // The status switches before the callback, so a listener that answers synchronously with
        // showMoreViewStatusMore or showMoreViewStatusFinish is not overwritten.
        showMoreViewStatusLoading();
        onMLoadingMoreListener.onLoadingMore(this);
    }

    private boolean isMoreViewVisible() {
        if (wrapperAdapter == null || !wrapperAdapter.hasMoreView()) {
            return false;
        }
        // The footer is the wrapper's last position; e.g. 10 inner items put it at position 10.
        int last = wrapperAdapter.getItemCount() - 1;
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too; other
        // layout managers never report the footer as visible.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= last;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // One last visible position per span; any span reaching the footer counts.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            for (int p : positions) {
                if (p >= last) return true;
            }
        }
        return false;
    }

    @Override
    public MAutoLoadMoreStatusEnum getAutoLoadMoreStatus() {
        return status;
    }

    @Override
    public void showMoreViewStatusMore() {
        status = MAutoLoadMoreStatusEnum.MORE;
        // MORE and LOADING also force the footer to show.
        isShowMoreView = true;
        updateMoreView();
    }

    @Override
    public void showMoreViewStatusLoading() {
        status = MAutoLoadMoreStatusEnum.LOADING;
        isShowMoreView = true;
        updateMoreView();
    }

    @Override
    public void showMoreViewStatusFinish() {
        status = MAutoLoadMoreStatusEnum.FINISH;
        // Leaves isShowMoreView unchanged, so a hidden footer stays hidden once finished.
        updateMoreView();
    }

    @Override
    public void showLoadingMoreView() {
        isShowMoreView = true;
        updateMoreView();
    }

    @Override
    public void hideLoadingMoreView() {
        isShowMoreView = false;
        // With the footer item gone, isMoreViewVisible returns false and scrolling no longer
        // loads, whatever the status.
        updateMoreView();
    }

    private View createMoreView(ViewGroup parent) {
        View moreView = LayoutInflater.from(getContext()).inflate(R.layout.m_auto_load_more_view, parent, false);
        // A tap starts a load only in the MORE state.
        moreView.setOnClickListener(v -> {
            if (status == MAutoLoadMoreStatusEnum.MORE) {
                loadMore();
            }
        });
        // Kept so later status changes can restyle each footer view created so far; nothing here
        // removes views from this list.
        moreViews.add(moreView);
        showStatus(moreView);
        return moreView;
    }

    private void showStatus(View moreView) {
        ProgressBar pbMore = (ProgressBar) moreView.findViewById(R.id.mLoadMoreProgress);
        TextView tvMore = (TextView) moreView.findViewById(R.id.mLoadMoreText);
        // MORE falls to the default branch.
        switch (status) {
            case LOADING:
                pbMore.setVisibility(VISIBLE);
                tvMore.setText("正在加载...");
                break;
            case FINISH:
                pbMore.setVisibility(GONE);
                tvMore.setText("没有更多了");
                break;
            default:
                pbMore.setVisibility(GONE);
                tvMore.setText("上拉加载更多");
                break;
        }
    }

    /**
     * Restyles the footer views directly, then lets the wrapper add or remove the footer item if
     * its presence changed.
     */
    private void updateMoreView() {
        for (View moreView : moreViews) {
            showStatus(moreView);
        }
        if (wrapperAdapter != null) {
            wrapperAdapter.syncMoreView();
        }
    }

    /**
     * 在原始适配器后面加上"更多" view
     */
    private class MoreWrapperAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter; wrapper positions below its count map one to one onto it.
         */
        private final Adapter inner;
        /**
         * hasMoreView as of the last notify, compared against the current value to detect a change
         * in footer presence.
         */
        private boolean lastHasMoreView;
        private GridLayoutManager.SpanSizeLookup oldLookup;
        /**
         * Any change in the inner adapter refreshes the whole wrapper, which gives up item-level
         * animations but always recomputes where the footer goes.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                lastHasMoreView = hasMoreView();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        };

        MoreWrapperAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
            // The observer stays registered until release is called.
            lastHasMoreView = hasMoreView();
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        boolean hasMoreView() {
            // An empty inner adapter never gets a footer, so an empty list shows no load-more
            // text.
            return isEnableAutoLoad && isShowMoreView && inner.getItemCount() > 0;
        }

        void syncMoreView() {
            // Notifies only when the footer appears or disappears; restyling alone needs no
            // notify.
            if (lastHasMoreView != hasMoreView()) {
                lastHasMoreView = hasMoreView();
                // RecyclerView throws if notified while computing a layout, so in that case the
                // refresh is posted to run afterwards.
                if (isComputingLayout()) {
                    post(this::notifyDataSetChanged);
                } else {
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getItemCount() {
            // E.g. 10 inner items with the footer shown give 11.
            return inner.getItemCount() + (hasMoreView() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the inner items is the footer, and at most one such position
            // exists.
            if (position >= inner.getItemCount()) {
                return TYPE_MORE_VIEW;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_MORE_VIEW) {
                // Anonymous subclass because ViewHolder is abstract.
                return new ViewHolder(createMoreView(parent)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_MORE_VIEW) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // In a staggered grid the footer spans all columns.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                // Restyles from the current status each time it is bound.
                showStatus(holder.itemView);
                return;
            }
            inner.onBindViewHolder(holder, position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Footer holders are kept from the inner adapter, which did not create them.
            if (holder.getItemViewType() != TYPE_MORE_VIEW) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_MORE_VIEW) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_MORE_VIEW) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // In a grid the footer takes a full row by returning the span count, while inner items
            // keep the previous lookup's sizes.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
                // Saved so that detaching can restore it.
                oldLookup = old;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The inner count is read on each lookup, so the footer position follows
                        // data changes; e.g. with 4 spans and 10 items, position 10 spans all 4.
                        if (position >= inner.getItemCount()) {
                            return gridManager.getSpanCount();
                        }
                        return old.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // Restores the lookup only if one was replaced when the adapter was attached.
            if (oldLookup != null && manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanSizeLookup(oldLookup);
                oldLookup = null;
            }
        }
    }
}
