/*
 * Form for creating a new delivery address or editing the one passed in the intent. With no model
 * the form starts empty and saves with type 1 and id "0". With a model the fields are prefilled
 * and saving uses type 2 with the model's id. The area is chosen on the region screen, whose
 * result sets both the shown area text and areaId. A successful save returns RESULT_OK, which the
 * address list handles by reloading.
 */
package com.evvevia.bneco.app.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

/**
 * 新增/编辑收货地址
 */
public class EditAddressActivity extends BaseActivity {
    public static final String PARAMS_OPTION_ADDRESS_MODEL = "params_option_address_model";
    private static final int REQUEST_CODE_REGION = 1;

    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnSave)
    Button btnSave;

    private HomeAPI homeAPI;
    private Navigator navigator;
    private AddressModel.ListBean addressModel;
    /**
     * Area id sent on save. It starts empty for a new address and comes from the model or the
     * region picker otherwise.
     */
    private String areaId = "";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());
        // A missing extra means add mode. The model arrives as a Serializable extra.
        addressModel = (AddressModel.ListBean) getIntent().getSerializableExtra(PARAMS_OPTION_ADDRESS_MODEL);
        if (addressModel == null) {
            setHeaderTitle("新增收货地址");
        } else {
            setHeaderTitle("编辑收货地址");
            edtName.setText(addressModel.getName());
            edtPhone.setText(addressModel.getPhone());
            tvArea.setText(addressModel.getArea());
            edtAddress.setText(addressModel.getAddress());
            // Only "1" counts as default, matching the rule the address list uses.
            checkBox.setChecked("1".equals(addressModel.getIs_default()));
            areaId = addressModel.getArea_id();
        }
    }

    @OnClick({R.id.tvArea, R.id.btnSave})
    public void onViewClicked(View view) {
        // Returns early when isMultiClick reports a repeated tap, before either action runs.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvArea:
                // Opens the region picker at province level with id 0 and no name. Its reply
                // arrives under REQUEST_CODE_REGION.
                navigator.toRegion(RegionActivity.TYPE_PROVINCE, 0, null, REQUEST_CODE_REGION);
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    private void save() {
        // Type 1 creates an address and type 2 updates one. The list's setDefault also sends type
        // 2 for an existing address.
        int type = addressModel == null ? 1 : 2;
        String id = addressModel == null ? "0" : addressModel.getId();
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        // The checkbox state is sent as the default flag.
        homeAPI.editAddress(type, id, name, phone, areaId, address, checkBox.isChecked(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "保存成功");
                // RESULT_OK tells the calling screen to reload its list.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The region screen sends the id under callbackId and the display text under callback.
        // Without result data, the previous area stays.
        if (requestCode == REQUEST_CODE_REGION && resultCode == RESULT_OK && data != null) {
            areaId = data.getStringExtra("callbackId");
            tvArea.setText(data.getStringExtra("callback"));
        }
    }
}
