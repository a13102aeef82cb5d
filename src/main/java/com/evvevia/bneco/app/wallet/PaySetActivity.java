/*
 * Settings menu for the payment password with two entries. Changing the password opens
 * SetPayPwdActivity at the step that asks for the old password. Recovering it goes to the
 * find-password screen through Navigator. Views and the navigator are set up in onCreateM, before
 * any click can be handled.
 */
package com.evvevia.bneco.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 描述：支付设置
 */
public class PaySetActivity extends BaseActivity {

    @BindView(R.id.tvUpdatePwd)
    TextView tvUpdatePwd;
    @BindView(R.id.tvFindPwd)
    TextView tvFindPwd;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_set;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("支付设置");
        ButterKnife.bind(this);
        navigator = new Navigator(getMContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvUpdatePwd, R.id.tvFindPwd})
    public void onViewClicked(View view) {
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.tvUpdatePwd:
                // Starting at the old-password step makes the change flow verify the current
                // password before a new one can be entered.
                navigator.toSetPayPwd(SetPayPwdActivity.TYPE_INPUT_OLD_PWD);
                break;
            case R.id.tvFindPwd:
                navigator.toFindPayPwd();
                break;
            default:
                break;
        }
    }

}
