/*
 * Shows the user's delivery addresses in a pull-to-refresh list, with two intent flags choosing
 * how it behaves. In select mode a row tap returns that address to the caller. In manager mode the
 * adapter shows row actions that call back into setDefault, edit and delete here. Adding, editing,
 * setting a default and deleting all end in autoRefresh, which triggers getData to load the list
 * again. Addresses arrive in a single request, so load-more is switched off.
 */
package com.evvevia.bneco.app.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AddressAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 收货地址：选择模式点击返回所选地址，管理模式可设默认、编辑、删除
 */
public class AddressActivity extends BaseActivity {
    /**
     * When true, tapping a row closes the screen and returns the tapped address under CALLBACK.
     */
    public static final String PARAMS_OPTION_BOOLEAN_IS_SELECT = "params_option_boolean_is_select";
    /**
     * When true, rows show the set-default, edit and delete actions.
     */
    public static final String PARAMS_OPTION_BOOLEAN_IS_MANAGER = "params_option_boolean_is_manager";
    public static final String CALLBACK = "callback";
    /**
     * One request code serves both adding and editing; a RESULT_OK reply reloads the list.
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 1;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.btnAdd)
    Button btnAdd;

    private AddressAdapter adapter;
    private HomeAPI homeAPI;
    private Navigator navigator;
    private boolean isSelect;
    private boolean isManager;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        isSelect = getIntent().getBooleanExtra(PARAMS_OPTION_BOOLEAN_IS_SELECT, false);
        isManager = getIntent().getBooleanExtra(PARAMS_OPTION_BOOLEAN_IS_MANAGER, false);
        // The select title is used only when selecting without managing. Managing with selection
        // keeps the plain title.
        setHeaderTitle(isSelect && !isManager ? "选择收货地址" : "收货地址");
        // Binding must come before initRecyclerView, which uses the bound views.
        ButterKnife.bind(this);
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        initRecyclerView();
        // Triggers the refresh listener, which loads the first data through getData.
        refreshView.autoRefresh();
    }

    private void initRecyclerView() {
        // Manager mode is fixed when the adapter is created and applies to every row.
        adapter = new AddressAdapter(getMContext(), isManager);
        recyclerView.setAdapter(adapter);
        // Load-more is disabled because all addresses come in one response.
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            // Row taps do nothing outside select mode.
            if (isSelect) {
                Intent intent = new Intent();
                // The caller reads the chosen address from the CALLBACK extra in its own result
                // handler.
                intent.putExtra(CALLBACK, (AddressModel.ListBean) data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> getData());
    }

    private void getData() {
        homeAPI.getAddressList(new MHttpResponseImpl<AddressModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddressModel addressModel) {
                adapter.addItem(addressModel.getList(), true);
            }

            @Override
            public void onFinish() {
                // Once the request ends, shows or hides the empty view from the adapter's item
                // count and then stops the refresh indicator.
                super.onFinish();
                if (adapter.getCount() <= 0) {
                    refreshView.showEmptyView();
                } else {
                    refreshView.hideEmptyView();
                }
                refreshView.refreshComplete();
            }
        });
    }

    @OnClick(R.id.btnAdd)
    public void onViewClicked(View view) {
        // Quick repeated taps that isMultiClick reports are ignored, so the editor opens only
        // once.
        if (!isMultiClick()) {
            // Unlike edit, no address is passed, so the editor starts empty and saves a new one.
            navigator.toEditAddress(null, REQUEST_CODE_EDIT_ADDRESS);
        }
    }

    /** 设为默认地址 */
    public void setDefault(AddressModel.ListBean model) {
        // Reuses the edit request with type 2 and the row's existing fields, changing only the
        // default flag to true. On success the list reloads so the default badge moves to this
        // row.
        homeAPI.editAddress(2, model.getId(), model.getName(), model.getPhone(), model.getArea_id(), model.getAddress(), true,
                new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, StatusModel statusModel) {
                        refreshView.autoRefresh();
                    }
                });
    }

    public void edit(AddressModel.ListBean model) {
        // The editor's RESULT_OK comes back through onActivityResult, which reloads the list.
        navigator.toEditAddress(model, REQUEST_CODE_EDIT_ADDRESS);
    }

    public void delete(AddressModel.ListBean model) {
        // Deletion needs confirmation. The dialog closes first, and the request is sent only after
        // the confirm button.
        MsgDialog dialog = new MsgDialog(getMContext());
        dialog.setMsg("确定删除该收货地址吗？");
        dialog.setOnClickConfirmListener(v -> {
            dialog.dismiss();
            homeAPI.delAddress(model.getId(), new MHttpResponseImpl<StatusModel>() {
                @Override
                public void onSuccessResult(int statusCode, StatusModel statusModel) {
                    refreshView.autoRefresh();
                }
            });
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor reloads; a cancelled editor leaves the list
        // unchanged.
        if (requestCode == REQUEST_CODE_EDIT_ADDRESS && resultCode == RESULT_OK) {
            refreshView.autoRefresh();
        }
    }
}
