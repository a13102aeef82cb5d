/*
 * Shows one group's comments of a single type as a pull-to-refresh, load-more list. withGroup
 * stores the group id in the fragment arguments, and it is read back on each fetch and each item
 * click. getType and createAdapter are the hooks a subclass overrides to switch the comment type
 * and the row adapter. onMActivityCreated sets up the API, the navigator and the list, then builds
 * GTurnPage from the adapter, so the adapter has to exist first. Refresh and load-more both call
 * getData; GTurnPage supplies the page number and takes each result.
 */
package com.evvevia.bneco.app.main.same.city;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.SameCityNoticeAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.net.model.TchCommentListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 同城详情 通知列表（问答列表 SameCityQuestionFragment 同此，换类型与适配器）
 */
public class SameCityNoticeFragment extends BaseFragment {
    /**
     * Arguments key for the group id. getData and the click handler read it through getArguments,
     * so instances must come from getInstance or withGroup.
     */
    public static final String PARAMS_GROUP_ID = "params_group_id";
    /** 评论类型：1通知 */
    public static final String TYPE_NOTICE = "1";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private BaseRecyclerViewAdapter adapter;
    private GTurnPage gTurnPage;
    private TchAPI tchAPI;
    private Navigator navigator;

    /**
     * The generic return lets callers assign the result to any Fragment type without a cast. The
     * cast inside withGroup is unchecked, so a mismatched target type fails only where the result
     * is used.
     */
    public static <T extends Fragment> T getInstance(String groupId) {
        return withGroup(new SameCityNoticeFragment(), groupId);
    }

    /**
     * Shared with subclasses so each getInstance stores the group id under the same key and in the
     * same way.
     */
    protected static <T extends Fragment> T withGroup(Fragment fragment, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_GROUP_ID, groupId);
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    /** 评论类型 */
    protected String getType() {
        return TYPE_NOTICE;
    }

    protected BaseRecyclerViewAdapter createAdapter() {
        return new SameCityNoticeAdapter(getMContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        tchAPI = new TchAPI(getMContext());
        navigator = new Navigator(getMContext());
        initRecyclerView();
        // Built after initRecyclerView because it takes the adapter created there.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            TchCommentDetailModel model = (TchCommentDetailModel) data;
            // The detail screen gets the group id from the arguments and the clicked comment's id,
            // so the adapter's items must be TchCommentDetailModel or this cast throws.
            navigator.toTchNoticeQuestion(getArguments().getString(PARAMS_GROUP_ID), model.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more share getData. The page requested comes from
        // gTurnPage.getNextPage, not from which listener fired.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    private void getData() {
        String groupId = getArguments().getString(PARAMS_GROUP_ID);
        tchAPI.getTchCommentList(groupId, getType(), gTurnPage.getNextPage(), new MHttpResponseImpl<TchCommentListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TchCommentListModel model) {
                gTurnPage.setObject(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading state is ended here in onFinish rather than in onSuccessResult,
                // which only hands the page model to GTurnPage.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    public void onRefresh() {
        // refreshView is bound in onCreateView, so a call made before that is skipped instead of
        // throwing.
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }
}
