/*
 * Shows an about screen titled 关于我们 whose version label reads "Ver" followed by the installed
 * app's version name, e.g. "Ver1.2.0" when the version name is "1.2.0".
 */
package com.evvevia.bneco.app.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MSystemUtil;

public class AboutMeActivity extends BaseActivity {

    //版本号
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("关于我们");
        // Binding must happen before tvVersion is used on the next line; until then the field is
        // still null.
        ButterKnife.bind(this);
        tvVersion.setText("Ver" + MSystemUtil.getAppVersionName(getMContext()));
    }
}
