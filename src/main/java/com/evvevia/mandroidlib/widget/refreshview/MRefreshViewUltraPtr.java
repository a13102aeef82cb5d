/*
 * Pull-to-refresh container built on PtrClassicFrameLayout. The pull frame, with its content area
 * and empty-view slot, is inflated when the view is constructed. After XML inflation finishes, the
 * declared children are moved into the content area and the frame becomes this layout's child. The
 * pull handler uses the remembered scroll view to decide whether a pull may start, marks the
 * refresh state, and then either forwards the refresh to the listener or ends it at once while an
 * attached auto-load-more view is loading. refreshComplete closes the header and resets the status
 * flag.
 */
package com.evvevia.mandroidlib.widget.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreStatusEnum;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreViewAble;
import com.evvevia.mutils.MLogUtil;
import com.mrmo.mandroidlib.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 使用 PtrFrameLayout
 */
public class MRefreshViewUltraPtr extends RelativeLayout implements MRefreshViewAble {

    private static final String TAG = MRefreshViewUltraPtr.class.getSimpleName();
    private PtrClassicFrameLayout   ptrClassicFrameLayout;
    private OnMRefreshViewListener  onMRefreshViewListener;
    private RelativeLayout          contentView;//子view在这里展示;使用add方式
    private FrameLayout             emptyView;
    private View                    scrollView;//监听滚动

    private boolean isRefreshStatus = false;
    /**
     * This field is optional; while it reports LOADING, a pull refresh is ended without reaching
     * the listener.
     */
    private MAutoLoadMoreViewAble   mAutoLoadMoreViewAble;

    public MRefreshViewUltraPtr(Context context) {
        super(context);
        init();
    }

    public MRefreshViewUltraPtr(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MRefreshViewUltraPtr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when this view is inflated from XML, so that is the only path
        // that moves children into the content area and adds the pull frame to this layout.
        moveChildViewToContentView();
    }

    private void init() {
        initPtr();
    }

    /**
     * 当前，只能添加一个view！
     */
    private void moveChildViewToContentView() {
        // Each visited child is detached and re-added to the content area. A RecyclerView,
        // ListView, ScrollView, GridView or WebView is also remembered as the view whose scroll
        // position gates pulling, and a later match overwrites an earlier one.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            removeView(view);

            if (view instanceof RecyclerView
                    || view instanceof ListView
                    || view instanceof ScrollView
                    || view instanceof GridView
                    || view instanceof WebView) {
                // 设置监听view
                scrollView = view;
            }

            contentView.addView(view);
        }
        // Any children still left are cleared, then the pull frame is added, so it sits in this
        // layout in their place.
        removeAllViews();
        addView(ptrClassicFrameLayout);
    }

    /**
     * 初始化下拉刷新
     */
    private void initPtr() {
        // The frame is inflated without a parent because it is attached later, in
        // moveChildViewToContentView; the content and empty containers are taken from this
        // inflated layout.
        ptrClassicFrameLayout = (PtrClassicFrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.m_refresh_view_ultra_ptr, null, false);
        contentView = (RelativeLayout) ptrClassicFrameLayout.findViewById(R.id.mContentView);
        emptyView = (FrameLayout) ptrClassicFrameLayout.findViewById(R.id.mEmptyView);
        // The empty slot starts hidden until showEmptyView is called.
        hideEmptyView();
        // 滑动冲突处理
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // 最后更新 时间相关
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(getContext());

        ptrClassicFrameLayout.setResistance(1.7f);//阻力系数，该值越大就越难下拉
        ptrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);//下拉距离与头部高度之比达到该值时可刷新
        ptrClassicFrameLayout.setDurationToClose(200);//回弹时间
        ptrClassicFrameLayout.setDurationToCloseHeader(500);//刷新完成后头部回弹的时间
        ptrClassicFrameLayout.setPullToRefresh(false);//false：释放时才刷新
        ptrClassicFrameLayout.setKeepHeaderWhenRefresh(true);//刷新时保持头部显示

        // 增加监听
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // When no scroll view was found among the children or set through setScrollView,
                // the frame's content view is used instead and kept for later checks.
                if(scrollView == null) {
                    scrollView = content;
                }
                // The library check allows a pull only when this view cannot scroll further up, so
                // a pull starts only at the top of the content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before branching, so a refresh cancelled below still goes
                // through refreshComplete, which sets it back to false.
                setIsRefreshStatus(true);
                if (onMRefreshViewListener != null) {
                    // 正在上拉加载更多时： 下拉刷新取消
                    if(mAutoLoadMoreViewAble != null &&
                            mAutoLoadMoreViewAble.getAutoLoadMoreStatus().equals(MAutoLoadMoreStatusEnum.LOADING)) {
                        MLogUtil.w(TAG, "正在自动加载下一页，刷新回调取消");
                        // The pull is ended at once so that a refresh and a page load do not run
                        // together; the listener is not called.
                        refreshComplete();
                    }else {
                        onMRefreshViewListener.onRefresh(frame);
                    }
                }
            }
        });
    }

    /**
     * 判断RecyclerView是否已在顶部，可以下拉刷新
     *
     * @param recyclerView
     * @return
     */
    private boolean checkCanDoRefresh(RecyclerView recyclerView){
        if(recyclerView.getChildCount() == 0) {
            return true;
        }
        if(recyclerView.getChildAt(0).getTop() != 0) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if(position == 0) {
                //完美拉到顶部
                return true;
            }
            if(position == RecyclerView.NO_POSITION) {
                //部分拉到顶部
                return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            boolean allViewAreOverScreen = true;
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            for (int i = 0; i < positions.length; i++) {
                if(positions[i] == 0) {
                    return true;
                }
                if (positions[i] != RecyclerView.NO_POSITION) {
                    allViewAreOverScreen = false;
                }
            }
            if(allViewAreOverScreen) {
                positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                for (int i = 0; i < positions.length; i++) {
                    if(positions[i] == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void refreshComplete() {
        // The header was kept visible during the refresh by setKeepHeaderWhenRefresh(true); this
        // call lets the frame close it.
        ptrClassicFrameLayout.refreshComplete();
        setIsRefreshStatus(false);
    }

    @Override
    public void autoRefresh() {
        // The refresh is posted to run 500 ms later rather than at once; the handler's
        // onRefreshBegin then runs as it does for a manual pull.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 500);
    }

    @Override
    public void setEmptyView(View view) {
        // Any earlier empty view is replaced; visibility is left to showEmptyView and
        // hideEmptyView.
        emptyView.removeAllViews();
        emptyView.addView(view);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    @Override
    public void setOnMRefreshListener(OnMRefreshViewListener listener) {
        this.onMRefreshViewListener = listener;
    }

    @Override
    public void setScrollView(View scrollview) {
        // Replaces the view picked from the children, or the fallback content view, used to decide
        // whether a pull may start.
        this.scrollView = scrollview;
    }

    @Override
    public boolean isRefreshStatus() {
        return isRefreshStatus;
    }

    @Override
    public void setIsRefreshStatus(boolean isRefresh) {
        this.isRefreshStatus = isRefresh;
    }

    @Override
    public void setEnableRefresh(boolean enableRefresh) {
        ptrClassicFrameLayout.setEnabled(enableRefresh);
    }

    /**
     * PtrClassicFrameLayout
     *
     * @return PtrClassicFrameLayout
     */
    @Override
    public Object getRefreshViewInstance() {
        // The frame is returned as Object, so callers cast it to PtrClassicFrameLayout to reach
        // library settings not wrapped here.
        return ptrClassicFrameLayout;
    }

    @Override
    public void setMAutoLoadMoreViewAble(MAutoLoadMoreViewAble mAutoLoadMoreViewAble) {
        this.mAutoLoadMoreViewAble  = mAutoLoadMoreViewAble;
    }
}
