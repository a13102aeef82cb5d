/*
 * Shows the user's friends as one list grouped by the value of getM(), with a header row leading
 * to new friend requests and a side bar that jumps to a group. onCreateM adds a header menu button
 * to the make-friends page, wires the list through initRecyclerView and starts a refresh;
 * onRestart refreshes again. getData flattens the grouped response into one list, collects the
 * distinct getM() values in first-seen order as side-bar entries, and replaces the adapter
 * contents. Loading more is disabled, so the whole list arrives in one request.
 */
package com.evvevia.bneco.app.friends;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MyFriendsAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.MyFriendsModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友：按首字母排列，侧边索引
 */
public class MyFriendsActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.sideBar)
    WaveSideBar sideBar;

    private MyFriendsAdapter adapter;
    private UserAPI userAPI;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("我的好友");
        ButterKnife.bind(this);
        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());

        // The right header button, labelled 添加, opens the make-friends page.
        headerViewAble.setMenuRightViewOne(0, "添加");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                navigator.toMakeFriends();
            }
        });

        initRecyclerView();
        refreshView.autoRefresh();
    }

    /**
     * onRestart runs when coming back to this activity after it was stopped, not on first start,
     * so the list is not loaded twice at launch.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 从新的朋友、交友页面返回后好友可能已变化
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new MyFriendsAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        // Auto load-more is off because getData fetches the whole list in one request without a
        // page argument.
        recyclerView.enableAutoLoadView(false);

        // Inflated with a null parent because the adapter attaches it as a header row; that header
        // shifts list positions by getHeaderViewsCount, which the side-bar handler accounts for.
        View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_my_friends, null, false);
        headerView.findViewById(R.id.tvNewFriends).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                navigator.toNewFriends();
            }
        });
        adapter.addHeaderView(headerView);

        adapter.setOnItemClickListener((view, data, position) -> {
            // Rows are cast to ListBean, and a tap opens the friend's home using friend_id.
            MyFriendsModel.ListBeanX.ListBean model = (MyFriendsModel.ListBeanX.ListBean) data;
            navigator.toUsersHome(model.getFriend_id());
        });

        refreshView.setOnMRefreshListener(view -> getData());

        // adapter.getIndexPosition maps the chosen side-bar entry to a data position; a negative
        // result means no match and no scroll.
        sideBar.setOnSelectIndexItemListener(index -> {
            int position = adapter.getIndexPosition(index);
            if (position >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Header rows sit before the data rows, so the data position is shifted: with one
                // header, data position 4 becomes list position 5; offset 0 puts that row at the
                // top.
                layoutManager.scrollToPositionWithOffset(position + adapter.getHeaderViewsCount(), 0);
            }
        });
    }

    private void getData() {
        userAPI.getUserFriendList(new MHttpResponseImpl<MyFriendsModel>() {
            @Override
            public void onSuccessResult(int statusCode, MyFriendsModel myFriendsModel) {
                List<MyFriendsModel.ListBeanX.ListBean> list = new ArrayList<>();
                List<String> indexList = new ArrayList<>();
                // A null top-level list or a null group list is skipped, leaving empty lists that
                // still replace the adapter contents and the side-bar entries.
                if (myFriendsModel.getList() != null) {
                    for (MyFriendsModel.ListBeanX group : myFriendsModel.getList()) {
                        if (group.getList() == null) {
                            continue;
                        }
                        for (MyFriendsModel.ListBeanX.ListBean friend : group.getList()) {
                            list.add(friend);
                            // The contains check keeps entries unique in first-seen order; e.g.
                            // getM() values A, A, B, C give side-bar entries A, B, C.
                            if (!indexList.contains(friend.getM())) {
                                indexList.add(friend.getM());
                            }
                        }
                    }
                }
                adapter.addItem(list, true);
                sideBar.setIndexItems(indexList.toArray(new String[indexList.size()]));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }
}
