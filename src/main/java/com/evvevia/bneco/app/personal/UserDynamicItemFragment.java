/*
 * Lists one type of post for a viewed user, or the current user's collected items of that type,
 * with pull-to-refresh and load-more paging. getInstance stores type, user id and model as
 * arguments. onCreateView binds the views, and onMActivityCreated then creates the API client, the
 * adapter and the GTurnPage pager, in that order. Each refresh or load-more calls getType, which
 * rereads the arguments, asks for gTurnPage's next page and hands the result and completion back
 * to gTurnPage.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyUserDynamicAdapter;
import com.evvevia.bneco.adapter.UserDynamicAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * <pre>
 *     desc   : 某个用户的动态信息 Fragment
 * </pre>
 */
public class UserDynamicItemFragment extends BaseFragment {

    public static final String PARAMS_OPTION_INT_MODEL = "params_option_int_model";
    public static final String PARAMS_TYPE = "params_type";
    public static final String PARAMS_USER_ID = "params_user_id";
    /**
     * Model values read from the arguments; 0 is also the fallback when no model was stored.
     */
    public static final int MODEL_USER_DYNAMIC = 0;
    public static final int MODEL_COLLECT = 1;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    private BaseRecyclerViewAdapter adapter;

    private GTurnPage gTurnPage;

    private CommunityAPI communityAPI;

    /**
     * The return type is an unchecked cast, so the caller's target type must be
     * UserDynamicItemFragment or a supertype, or the assignment throws ClassCastException.
     */
    public static final  <T extends Fragment> T getInstance(String type, String userId, int model) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_TYPE, type);
        bundle.putString(PARAMS_USER_ID, userId);
        bundle.putInt(PARAMS_OPTION_INT_MODEL, model);

        UserDynamicItemFragment fragment = new UserDynamicItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        communityAPI = new CommunityAPI(getMContext());

        initRecyclerView();

        // getType uses gTurnPage, so it must exist before any refresh or load-more callback runs.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, before onMActivityCreated, so refreshView and recyclerView are set
        // when initRecyclerView uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initRecyclerView() {
        String type = getArguments().getString(PARAMS_TYPE);
        String viewUserId = getArguments().getString(PARAMS_USER_ID);
        int modelType = getArguments().getInt(PARAMS_OPTION_INT_MODEL, MODEL_USER_DYNAMIC);

        // TextUtils.equals accepts null ids. When the viewed id is the current user's own, the
        // adapter gets the model, the API client and this fragment; otherwise only the type.
        if (TextUtils.equals(viewUserId, MUserData.get(getMContext()).getMUserId())) {
            adapter = new MyUserDynamicAdapter(getMContext(), type, communityAPI);
            ((MyUserDynamicAdapter) adapter).setModel(modelType);
            ((MyUserDynamicAdapter) adapter).setFragment(this);
        } else {
            adapter = new UserDynamicAdapter(getMContext(), type);
        }
        recyclerView.setAdapter(adapter);
        // Each list item is treated as a FindListModel.ListBean, and its id opens the detail
        // screen.
        adapter.setOnItemClickListener((view, data, position) -> {
            FindListModel.ListBean model = ((FindListModel.ListBean) data);
            new Navigator(getMContext()).toDynamicDetail(model.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Pull-down and scroll-to-end both call getType; gTurnPage's getNextPage picks which page
        // is requested.
        refreshView.setOnMRefreshListener(view -> getType());
        recyclerView.setOnMLoadingMoreListener(view -> getType());
        // Starts the first load as soon as the list is set up.
        refreshView.autoRefresh();
    }

    public MRefreshViewAble getMRefreshViewAble() {
        return refreshView;
    }

    /**
     * Called by the host activity after a child screen returns RESULT_OK.
     */
    public void onRefresh() {
        refreshView.autoRefresh();
    }

    private void getType() {
        String type = getArguments().getString(PARAMS_TYPE);
        String viewUserId = getArguments().getString(PARAMS_USER_ID);
        int model = getArguments().getInt(PARAMS_OPTION_INT_MODEL, MODEL_USER_DYNAMIC);

        String bx = "";
        String by = "";
        // On success the page data goes to gTurnPage; onFinish separately tells gTurnPage that the
        // load has ended.
        MHttpResponseImpl<FindListModel> mHttpResponse = new MHttpResponseImpl<FindListModel>() {
            @Override
            public void onSuccessResult(int statusCode, FindListModel findListModel) {
                gTurnPage.setObject(findListModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        };
        // Collect mode requests by type and page only, ignoring viewUserId; every other model
        // lists the viewed user's posts of this type.
        if (model == MODEL_COLLECT) {
            communityAPI.myFoundCollect(type, gTurnPage.getNextPage(), mHttpResponse);
        } else {
            communityAPI.foundList("", viewUserId,
                    "0", type, bx, by,
                    gTurnPage.getNextPage(), mHttpResponse);
        }
    }

    public void refreshData() {
        refreshView.autoRefresh();
    }
}
