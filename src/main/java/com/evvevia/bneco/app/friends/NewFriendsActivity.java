/*
 * Lists incoming friend requests and lets the user accept one. onCreateM sets up a single-page
 * list with an empty view and triggers a refresh that runs getData, which replaces the adapter
 * contents with the response list; onFinish then shows or hides the empty view from the adapter
 * count and closes the refresh. agreedToFriend is public and, after a successful accept, triggers
 * another refresh so the list is loaded again from the server.
 */
package com.evvevia.bneco.app.friends;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.NewFriendsAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.ApplyFriendsModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 新的朋友：好友申请列表，可接受申请
 */
public class NewFriendsActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private NewFriendsAdapter adapter;
    private UserAPI userAPI;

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
        setHeaderTitle("新的朋友");
        ButterKnife.bind(this);
        userAPI = new UserAPI(getMContext());

        adapter = new NewFriendsAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Paging is off because getFriendApplyList takes no page argument.
        recyclerView.enableAutoLoadView(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        refreshView.autoRefresh();
    }

    private void getData() {
        userAPI.getFriendApplyList(new MHttpResponseImpl<ApplyFriendsModel>() {
            @Override
            public void onSuccessResult(int statusCode, ApplyFriendsModel applyFriendsModel) {
                adapter.addItem(applyFriendsModel.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A count of zero, including after a response with an empty list, shows the empty
                // view; one or more rows hide it.
                if (adapter.getCount() <= 0) {
                    refreshView.showEmptyView();
                } else {
                    refreshView.hideEmptyView();
                }
                refreshView.refreshComplete();
            }
        });
    }

    /** 接受好友申请 */
    public void agreedToFriend(ApplyFriendsModel.ListBean model) {
        userAPI.agreedToFriend(model.getId(), new MHttpResponseImpl<Object>() {
            @Override
            public void onSuccessResult(int statusCode, Object o) {
                MToast.show(getMContext(), "已添加为好友");
                // Reloads the list so it reflects the accepted request.
                refreshView.autoRefresh();
            }
        });
    }
}
