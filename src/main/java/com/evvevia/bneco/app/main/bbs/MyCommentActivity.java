/*
 * Shows a paged list of a user's comments in a pull-to-refresh recycler view, and opens the detail
 * screen of an entry when it is tapped. Pulling to refresh and scrolling to the bottom both call
 * getType. getType asks CommunityAPI for the page that GTurnPage reports next, then hands the
 * returned MyCommentModel back to GTurnPage. GTurnPage is built from the refresh view, adapter and
 * recycler view, so both listeners share its page state.
 */
package com.evvevia.bneco.app.main.bbs;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyCommentAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.MyCommentModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class MyCommentActivity extends BaseActivity {
    /**
     * Intent extra key for the user whose comments are listed. It is read again on every request,
     * and if the extra is absent a null userId is passed to the API.
     */
    public static final String PARAMS_USER_ID = "params_user_id";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private MyCommentAdapter adapter;

    private Navigator navigator;
    private GTurnPage gTurnPage;
    private CommunityAPI communityAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycler_view;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的留言");
        ButterKnife.bind(this);
        initRecyclerView();

        // Built after initRecyclerView because it needs the adapter which that method creates.
        gTurnPage = new GTurnPage<MyCommentModel>(refreshView, adapter, recyclerView);

        communityAPI = new CommunityAPI(getMContext());
        navigator = new Navigator(getMContext());
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new MyCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Each item's data is cast to MyCommentModel.ListBean, and its id selects the dynamic
        // detail screen to open.
        adapter.setOnItemClickListener((view, data, position) -> {
            MyCommentModel.ListBean model = (MyCommentModel.ListBean) data;
            navigator.toDynamicDetail(model.getId());
        });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getType());
        recyclerView.setOnMLoadingMoreListener(view -> getType());

        refreshView.autoRefresh();
    }

    private void getType(){
        String userId = getIntent().getStringExtra(PARAMS_USER_ID);
        // Refresh and load-more share this request, and the page fetched depends only on
        // GTurnPage's state. The loading state is ended in onFinish rather than in
        // onSuccessResult.
        communityAPI.getMyCommentList(userId,gTurnPage.getNextPage(), new MHttpResponseImpl<MyCommentModel>() {
            @Override
            public void onSuccessResult(int statusCode, MyCommentModel myTchModel) {
                gTurnPage.setObject(myTchModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }
}
