/*
 * Lists users to befriend, filtered by sex through a row of tabs, with paging and a horizontal
 * strip of labels. Selecting a tab stores the filter in sex and triggers a refresh. Both refresh
 * and load-more go through getData, which asks UserAPI for the page that gTurnPage reports as
 * next. On refresh the label strip is replaced from the response, and gTurnPage receives the model
 * to fill the list and is told in onFinish that loading ended. makeFriends is public and sends a
 * friend request with a message for a given list item.
 */
package com.evvevia.bneco.app.friends;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.FriendsLabelAdapter;
import com.evvevia.bneco.adapter.MakeFriendsAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.FindUserListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 交友：按性别找人，加好友
 */
public class MakeFriendsActivity extends BaseActivity {
    /** 全部、男(1)、女(2) */
    private static final String[] SEX = new String[]{"", "1", "2"};
    /**
     * Tab labels, index-aligned with SEX: tab position 2 (女) maps to SEX[2] = "2", and position 0
     * sends an empty filter.
     */
    private static final String[] TITLES = new String[]{"全部", "男", "女"};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.labelView)
    RecyclerView labelView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    private MakeFriendsAdapter adapter;
    private FriendsLabelAdapter labelAdapter;
    private GTurnPage gTurnPage;
    private UserAPI userAPI;
    private Navigator navigator;
    /**
     * Filter sent with every page request; it starts empty to match the first tab 全部, which is in
     * place before the tab listener is attached.
     */
    private String sex = "";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_friends;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("交友");
        ButterKnife.bind(this);
        userAPI = new UserAPI(getMContext());
        navigator = new Navigator(getMContext());

        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes SEX directly, so TITLES and SEX must keep the same
                // length and order; the refresh then reloads the list with the new filter.
                sex = SEX[tab.getPosition()];
                refreshView.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so the list is only reloaded
            // when the filter changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        labelAdapter = new FriendsLabelAdapter(getMContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        // Labels scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelView.setLayoutManager(layoutManager);
        labelView.setAdapter(labelAdapter);

        adapter = new MakeFriendsAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Items are cast to FindUserListModel.InListBean, so the adapter must hold only that type;
        // a tap opens that user's home page by id.
        adapter.setOnItemClickListener((view, data, position) -> {
            FindUserListModel.InListBean model = (FindUserListModel.InListBean) data;
            navigator.toUsersHome(model.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
        // Built after the adapter and both listeners are in place; the autoRefresh below starts
        // the first load through getData.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        refreshView.autoRefresh();
    }

    private void getData() {
        userAPI.findUserList(sex, gTurnPage.getNextPage(), new MHttpResponseImpl<FindUserListModel>() {
            @Override
            public void onSuccessResult(int statusCode, FindUserListModel model) {
                // Labels come with every page but are only replaced during a refresh, so load-more
                // does not reset the strip; an empty label list hides it.
                if (refreshView.isRefreshStatus()) {
                    labelAdapter.addItem(model.getUser_label(), true);
                    labelView.setVisibility(labelAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                }
                // 用户列表字段为 in_list
                gTurnPage.setObject(model, "in_list");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more state through gTurnPage once the request has
                // finished.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    /** 发送好友申请 */
    public void makeFriends(FindUserListModel.InListBean model, String content) {
        // The request is keyed by the user's id; success only shows a toast and does not reload
        // the list.
        userAPI.addFriends(model.getId(), content, new MHttpResponseImpl<Object>() {
            @Override
            public void onSuccessResult(int statusCode, Object o) {
                MToast.show(getMContext(), "好友申请已发送");
            }
        });
    }
}
