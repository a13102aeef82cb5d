/*
 * Settings screen that shows the image cache size and app version, with a push toggle, cache
 * clearing and links to feedback, about and customer service. The push switch reads and writes the
 * stored flag through SettingData. The other buttons go through one click handler to MImageLoad or
 * Navigator. Navigator is created in onCreateM, so clicks depend on that having run.
 */
package com.evvevia.bneco.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.SettingData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MSystemUtil;
import com.evvevia.mutils.MToast;
import com.kyleduo.switchbutton.SwitchButton;
import com.mrmo.mimageloadlib.MImageLoad;

public class SettingActivity extends BaseActivity<SettingImpl> implements SettingView {

    //清除缓存
    @BindView(R.id.btnCleanCache)
    Button btnCleanCache;

    //缓存大小
    @BindView(R.id.tvCache)
    TextView tvCache;

    //版本号
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    //意见反馈
    @BindView(R.id.btnAdvice)
    TextView btnAdvice;

    //关于我们
    @BindView(R.id.btnAbout)
    TextView btnAbout;

    //客服中心
    @BindView(R.id.btnService)
    TextView btnService;

    //推送
    @BindView(R.id.btnSwitchPush)
    SwitchButton btnSwitchPush;

    //页面跳转
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("设置");
        ButterKnife.bind(this);
        // The cache size is read once here; it is not refreshed after clearing.
        tvCache.setText(MImageLoad.getInstance().getCacheSizeFormat());
        // The version name is shown with a "Ver" prefix, for example "Ver1.2".
        tvVersion.setText("Ver" + MSystemUtil.getAppVersionName(getMContext()));
        navigator = new Navigator(getMContext());

        //设置是否推送
        btnSwitchPush.setChecked(SettingData.isOpenPush(getMContext()));
        // Every toggle is saved at once; there is no confirm step.
        btnSwitchPush.setOnCheckedChangeListener((buttonView, isChecked) -> SettingData.savePushStatus(getMContext(), isChecked));

    }

    /**
     * btnSwitchPush falls through to default because its state is handled by the checked-change
     * listener.
     */
    @OnClick({R.id.btnService, R.id.btnSwitchPush, R.id.btnCleanCache, R.id.btnAdvice, R.id.btnAbout})
    public void onClick(View view) {
        switch (view.getId()) {
            //清除缓存
            case R.id.btnCleanCache:
                MImageLoad.getInstance().cleanCache();
                MToast.show(getMContext(), "清除成功");
                break;
            //意见反馈
            case R.id.btnAdvice:
                navigator.toAdvice();
                break;
            //关于我们
            case R.id.btnAbout:
                //跳转查看关于我们页面
                navigator.toWeb("关于我们", new HomeAPI(getMContext()).getAboutUrl());
                break;
            //客服中心
            case R.id.btnService:
                // Opens customer service with a null argument.
                navigator.toService(null);
                break;
            default:
                break;
        }
    }


}
