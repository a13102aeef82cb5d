/*
 * Shows a paged list of review comments for one ID, which the intent marks as either goods or
 * seller comments. Pull-to-refresh calls `getData`. That requests the page that `GTurnPage`
 * reports as next, returns the response model to `GTurnPage`, and lets it finish the list's
 * loading state. The adapter must exist before `GTurnPage` is built, and `orderAPI` must exist
 * before the first `autoRefresh`, because the refresh listener calls `getData`.
 */
package com.evvevia.bneco.app.order.comment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrderCommentAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderCommentListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class OrderCommentAllActivity extends BaseActivity {
    /**
     * Intent key for the comment type, which is either `TYPE_GOODS` or `TYPE_SELLER`. When it is
     * absent, `getData` falls back to 0, the goods type.
     */
    public static final String PARAMS_INT_TYPE = "params_int_type";
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_SELLER = 1;
    /**
     * Intent key for the ID whose comments are listed; it is paired with the type above in the
     * request.
     */
    public static final String PARAMS_ID = "params_id";
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    private Navigator navigator;
    private OrderAPI orderAPI;
    private GTurnPage gTurnPage;
    private OrderCommentAdapter adapter;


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
        setHeaderTitle("所有评论");
        ButterKnife.bind(this);
        initRecyclerView();
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        // Built after `initRecyclerView`, because `adapter` is only assigned there.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new OrderCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Only a refresh listener is registered here, so every request goes through this
        // pull-to-refresh path.
        refreshView.setOnMRefreshListener(view -> getData());
    }

    private void getData() {
        String id = getIntent().getStringExtra(PARAMS_ID);
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, 0);
        // The page number comes from `gTurnPage.getNextPage()`, so which page is fetched depends
        // on the state `GTurnPage` keeps between calls.
        orderAPI.getCommentList(type, 1, id, gTurnPage.getNextPage(),
                new MHttpResponseImpl<OrderCommentListModel>() {
                    @Override
                    public void onSuccessResult(int i, OrderCommentListModel model) {
                        // The whole response goes to `GTurnPage`, which updates the list from it.
                        gTurnPage.setObject(model);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on success and failure alike, so the paging helper always leaves
                        // its loading state.
                        gTurnPage.loadListViewDataFinish();
                    }
                });
    }
}
