/*
 * Drives paged list loading for a RecyclerView adapter with a load-more footer and an optional
 * pull-to-refresh view. A caller asks getNextPage for the page to request, hands each response
 * object to setObject, then calls loadListViewDataFinish to update the views. setObject keeps the
 * response and pulls its list out by reflection, and getNextPage later reads a page field from
 * that same object. The stored response and the isEndPage flag carry state between these calls,
 * and a page of fewer than 15 items marks the end.
 */
package com.evvevia.bneco.common;

import android.support.annotation.Nullable;

import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.common.reflex.MReflex;
import com.evvevia.mandroidlib.common.reflex.MReflexInfo;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MStringUtil;

import java.util.ArrayList;
import java.util.List;

public class GTurnPage<T> {
    public final static String TAG = GTurnPage.class.getSimpleName();

    private BaseRecyclerViewAdapter adapter;
    private MAutoLoadMoreViewAble mAutoLoadMoreViewAble;
    @Nullable
    private MRefreshViewAble mRefreshViewAble;

    private boolean isEndPage = false;
    private boolean isLoadFinishHideMoreView = true;//分页数据加载完成后是否隐藏加载数据布局

    public GTurnPage(@Nullable MRefreshViewAble mRefreshViewAble, BaseRecyclerViewAdapter adapter, MAutoLoadMoreViewAble mAutoLoadMoreViewAble) {
        this.mRefreshViewAble = mRefreshViewAble;
        this.adapter = adapter;
        this.mAutoLoadMoreViewAble = mAutoLoadMoreViewAble;
    }

    public boolean isEndPage() {
        return isEndPage;
    }

    /**
     * Uses the object's own list field when it has one; otherwise the reflection result's field
     * values are passed on as the object to search for list.
     */
    public void setObject(Object object) {
        MReflexInfo mReflexInfo = MReflex.getClassFieldsInfo(object, "list");
        if (mReflexInfo.isHasField()) {
            setObject(object, "list");
        } else {
            setObject(mReflexInfo.getFieldValues(), "list");
        }
    }

    /**
     * Last response given to setObject; getNextPage reads its page field.
     */
    private Object object;//设置的当前对象

    public void setObject(Object object, String listKey) {
        this.object = object;

        List tem;
        MReflexInfo mReflexInfo = MReflex.getClassFieldsInfo(object, listKey);
        // A missing or non-List field falls back to an empty list, which then counts as the last
        // page.
        if (mReflexInfo.isHasField() && mReflexInfo.getFieldValues() instanceof List) {
            tem = (List) mReflexInfo.getFieldValues();
        } else {
            MLogUtil.e(TAG, "no search list!");
            tem = new ArrayList();
        }

        setListViewMoreEmptyView(tem);
    }

    /**
     * Returns 0 while refreshing or when the stored object has no page field, and clears isEndPage
     * in both cases; otherwise it returns the page value as an int.
     */
    public int getNextPage() {
        int page = 0;

        if (mRefreshViewAble != null && mRefreshViewAble.isRefreshStatus()) {
            isEndPage = false;
        } else {
            MReflexInfo mReflexInfo = MReflex.getClassFieldsInfo(object, "page");
            if (mReflexInfo.isHasField()) {
                page = MNumberUtil.convertToint(mReflexInfo.getFieldValues().toString());
            } else {
                isEndPage = false;
            }
        }

        return page;
    }

    private void setListViewMoreEmptyView(List temList) {
        // During a refresh the adapter receives the list with the clean flag set to true.
        boolean isClean = mRefreshViewAble != null && mRefreshViewAble.isRefreshStatus();

        if (adapter instanceof BaseMultiItemAdapter) {
            ((BaseMultiItemAdapter) adapter).addItemExpand(temList, isClean);
        } else {
            adapter.addItem(temList, isClean);
        }

        // Fewer than 15 items ends paging: 14 items sets isEndPage true, while 15 or more keeps it
        // false.
        if (MStringUtil.isObjectNull(temList) || temList.isEmpty() || temList.size() < 15) {
            isEndPage = true;
        } else {
            isEndPage = false;
        }

        MLogUtil.e(TAG, "size:" + temList.size() + " " + isEndPage + " status:" + mAutoLoadMoreViewAble.getAutoLoadMoreStatus());
    }

    /**
     * Call after setObject, because it reads isEndPage and the adapter count that call has just
     * updated.
     */
    public void loadListViewDataFinish() {
        if (isEndPage()) {
            mAutoLoadMoreViewAble.showMoreViewStatusFinish();

            if (isLoadFinishHideMoreView) {
                mAutoLoadMoreViewAble.hideLoadingMoreView();
            } else {
                mAutoLoadMoreViewAble.showLoadingMoreView();
            }
        } else {
            mAutoLoadMoreViewAble.showMoreViewStatusMore();
        }
        if (mRefreshViewAble != null) {
            //设置空白页面
            if (adapter.getCount() <= 0) {
                mRefreshViewAble.showEmptyView();
            } else {
                mRefreshViewAble.hideEmptyView();
            }

            mRefreshViewAble.refreshComplete();
        }
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public MAutoLoadMoreViewAble getMAutoLoadMoreViewAble() {
        return mAutoLoadMoreViewAble;
    }

    @Nullable
    public MRefreshViewAble getMRefreshViewAble() {
        return mRefreshViewAble;
    }
}
