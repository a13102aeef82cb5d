/*
 * Screen for choosing a friend-making label from a four-column grid loaded from the server. The
 * header's right-hand save button starts disabled, and the adapter's select listener enables it
 * whenever something is selected. Tapping save hides the keyboard and sends the selected label id
 * to the server. On success, it returns that id and name as the activity result and finishes. Each
 * load appends a local "+添加" item after the server labels. addUserLabel creates a new label on the
 * server and reloads the grid.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MakeFriendsLabelAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserLabelListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;

public class MakeFriendsLabelActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    public static final String PARAMS_OPTION_HOBBY = "params_option_hobby";

    private MakeFriendsLabelAdapter adapter;
    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_friends_label;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("交友标签");
        ButterKnife.bind(this);
        // Starts disabled, so save cannot be tapped until the adapter reports a selection.
        setEnabledHeaderTitleRightView(false);

        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存");
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            MKeyboardUtil.hideKeyboard(v);
            updateUserLabel();
        });

        initRecyclerView();
        // Created before autoRefresh, whose listener calls getData.
        userAPI = new UserAPI(getMContext());
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new MakeFriendsLabelAdapter(getMContext());
        // hasSelect comes from the adapter on each selection change and switches the save button
        // on or off.
        adapter.setOnSelectListener(hasSelect -> setEnabledHeaderTitleRightView(hasSelect));
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, data, position) -> {

        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
    }

    private void getData() {
        userAPI.getUserLabelList(new MHttpResponseImpl<UserLabelListModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserLabelListModel model) {
                adapter.addItem(model.getList(), true);
                // Local entry with id -1, placed after the server labels. It is added again on
                // each successful load.
                UserLabelListModel.ListBean addItem = new UserLabelListModel.ListBean();
                addItem.setId(-1);
                addItem.setName("+添加");
                adapter.addItem(addItem);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshView.refreshComplete();
            }
        });
    }

    private void updateUserLabel() {
        // The id is read when save is tapped and reused in the result. The name, by contrast, is
        // read from the adapter only when the server answers.
        String labelId = adapter.getSelectId();
        userAPI.updateUserLabel(labelId, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                Intent intent = new Intent();
                intent.putExtra("callbackId", labelId);
                intent.putExtra("callback", adapter.getSelectName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Public entry for adding a label by name. After the server accepts it, the grid reloads,
     * which also re-adds the "+添加" item at the end.
     */
    public void addUserLabel(String labelName) {
        userAPI.addUserLabel(labelName, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                refreshView.autoRefresh();
            }
        });
    }
}
