/*
 * Map screen that puts a default header title in place, replaces it with a non-empty title passed
 * in the launching intent, hands its layout and a developer manager to the base activity, and
 * binds views so that the back-icon click reaches its handler.
 */
package com.evvevia.bneco.app.map;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.utils.MStringUtil;

public class MapActivity extends BaseActivity<MapImpl> implements MapView {

    /**
     * Intent extra keys under which callers pass a point's coordinates and the header title.
     */
    public static final String PARAMS_OPTION_LAT = "params_option_lat";
    public static final String PARAMS_OPTION_LNG = "params_option_lng";
    public static final String PARAMS_OPTION_TITLE = "params_option_title";

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The default title is set first so the header keeps it when the extra is missing or
        // empty.
        setHeaderTitle("地图");
        String title = getIntent().getStringExtra(PARAMS_OPTION_TITLE);
        if (!MStringUtil.isEmpty(title)) setHeaderTitle(title);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected MManagerAble getDevManager() {
        // Each call builds a new manager instance.
        return new ManagerMrMo();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {

    }

}
