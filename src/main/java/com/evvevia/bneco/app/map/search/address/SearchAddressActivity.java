/*
 * Collects a detailed address from the user and returns it with coordinates. The last saved
 * location fills lat, lng and city first. A Gaode location request, started only once the location
 * permissions are granted, then replaces them on its first callback. Confirm checks the input and
 * the coordinates, prefixes the city when needed, and returns all three as strings in the result.
 */
package com.evvevia.bneco.app.map.search.address;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.mrmo.mlocationlib.MLocationAble;
import com.mrmo.mlocationlib.MLocationGaode;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 选择地址：定位当前位置，输入详细地址后返回地址与经纬度
 */
public class SearchAddressActivity extends BaseActivity {
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * lat, lng and city always hold the latest position and are only written through setLocation.
     */
    private MLocationAble mLocationAble;
    private String lat;
    private String lng;
    private String city;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("选择地址");
        ButterKnife.bind(this);

        // 定位前先用上次保存的位置
        setLocation(LocationData.getLat(getMContext()), LocationData.getLng(getMContext()), LocationData.getCityName(getMContext()));

        mLocationAble = new MLocationGaode(getMContext());
        mLocationAble.setMLocationLister(mLocationModel -> {
            // Stopped on the first callback, so this listener is meant to supply one fix, which
            // then replaces the cached position.
            mLocationAble.stop();
            setLocation(String.valueOf(mLocationModel.getLat()), String.valueOf(mLocationModel.getLng()), mLocationModel.getCity());
        });
        // Location starts only if both permissions are granted. On refusal a toast is shown and
        // the cached position stays in use.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        mLocationAble.start();
                    } else {
                        MToast.show(getMContext(), "请启用定位权限！");
                    }
                });
    }

    private void setLocation(String lat, String lng, String city) {
        this.lat = lat;
        this.lng = lng;
        // A null city becomes empty, so neither the label nor the startsWith check in
        // onViewClicked sees null.
        this.city = city == null ? "" : city;
        tvLocation.setText("当前位置：" + this.city);
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        if (isMultiClick()) {
            return;
        }
        String address = edtAddress.getText().toString().trim();
        if (MStringUtil.isEmpty(address)) {
            MToast.show(getMContext(), "请输入详细地址");
            return;
        }
        // lat or lng can be empty when nothing was cached and no fix has arrived yet; the result
        // is then refused.
        if (MStringUtil.isEmpty(lat) || MStringUtil.isEmpty(lng)) {
            MToast.show(getMContext(), "定位失败，请稍后再试");
            return;
        }
        // Example: with city "CityA", the input "North Road 5" becomes "CityANorth Road 5", while
        // "CityA North Road 5" is left as typed.
        if (!address.startsWith(city)) {
            address = city + address;
        }
        Intent intent = new Intent();
        // Result keys are literal strings here, so callers must read "callback_lat",
        // "callback_lng" and "callback_address" as string extras.
        intent.putExtra("callback_lat", lat);
        intent.putExtra("callback_lng", lng);
        intent.putExtra("callback_address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // mLocationAble is set in onCreateM, so the check covers a destroy before that point.
        if (mLocationAble != null) {
            mLocationAble.stop();
            mLocationAble.destroy();
        }
        super.onDestroy();
    }
}
