/*
 * One tab page listing the items of a single sub-category, where tapping a row opens that seller's
 * shop. getInstance stores the type, parent id and category id as arguments. When the activity is
 * created, the fragment builds its adapter, GTurnPage, PlayAPI and Navigator and then fetches the
 * first data. Pull-to-refresh, load-more and the activity's onRefresh all go through getData.
 * getData asks GTurnPage for the next page number, hands the reply to GTurnPage and tells it when
 * the request has finished.
 */
package com.evvevia.bneco.app.tour;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.TourAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class TourItemFragment extends BaseFragment {

    //类型参数
    public static final String PARAMS_CATEGORY_PID = "params_category_pid";
    public static final String PARAMS_CATEGORY_ID = "params_category_id";
    public static final String PARAMS_INT_TYPE = "params_int_type";

    //列表
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    //适配器
    private TourAdapter adapter;
    //翻页器对象
    private GTurnPage gTurnPage;

    //数据通信对象
    private PlayAPI playAPI;

    //跳转对象
    private Navigator navigator;


    /**
     * The unchecked generic return lets callers assign the result to any Fragment type, but
     * assigning it to a type other than Fragment or TourItemFragment fails with a
     * ClassCastException at the call site.
     */
    public static final <T extends Fragment> T getInstance(int type, String tourId, String id) {
        //传参
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_CATEGORY_PID, tourId);
        bundle.putString(PARAMS_CATEGORY_ID, id);
        bundle.putInt(PARAMS_INT_TYPE, type);

        Fragment fragment = new TourItemFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Must run before GTurnPage is built, because GTurnPage is given the adapter this call
        // creates.
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        // gTurnPage and playAPI are set above, and getData relies on both.
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills recyclerView and refreshView before onMActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }


    private void initRecyclerView() {
        adapter = new TourAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

        //点击列表项
        adapter.setOnItemClickListener((view, data, position) -> {
            // Assumes every item held by TourAdapter is a TourListModel.ListBeanX.
            TourListModel.ListBeanX model = (TourListModel.ListBeanX) data;
            //点击查看店铺
            navigator.toShop(model.getSeller_id());
        });

        //刷新回调
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Pull and load-more take the same path, and GTurnPage's next page decides which page is
        // fetched.
        refreshView.setOnMRefreshListener(view -> getData());
        //加载更多
        recyclerView.setOnMLoadingMoreListener(view -> getData());
    }

    //刷新数据
    private void getData() {
        // The values come from the arguments set in getInstance, and type defaults to 1 as it does
        // in the activity.
        String cagetoryPId = getArguments().getString(PARAMS_CATEGORY_PID);
        String cagetoryId = getArguments().getString(PARAMS_CATEGORY_ID);
        int type = getArguments().getInt(PARAMS_INT_TYPE, 1);
        playAPI.playIndex(type, cagetoryPId, cagetoryId, gTurnPage.getNextPage(), new MHttpResponseImpl<TourListModel>() {
            @Override
            public void onSuccessResult(int statusCode, TourListModel myTribeModel) {
                // The reply goes to GTurnPage, which was built with the adapter and views that
                // display it.
                gTurnPage.setObject(myTribeModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
    public void onRefresh() {
        // refreshView stays null until onCreateView binds it, so a refresh forwarded before then
        // is ignored.
        if (refreshView != null) {
            refreshView.setIsRefreshStatus(true);
            getData();
        }
    }

}
