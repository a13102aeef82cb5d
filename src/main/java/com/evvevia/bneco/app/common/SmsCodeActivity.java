/*
 * A phone-verification screen used for either identity checking or pay-password recovery, chosen
 * by PARAMS_INT_TYPE. Typing a valid mobile enables the send button, unless a countdown is
 * running. Sending requests a code through userAPI and, on success, starts a 60-second countdown.
 * Typing any code enables confirm, which checks the code through moneyAPI. isSendVerifyCode is the
 * state shared by the countdown and the mobile watcher.
 */
package com.evvevia.bneco.app.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.MoneyAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MVerifyUtil;

/**
 * 发送 验证码
 */
public class SmsCodeActivity extends BaseActivity {

    /**
     * 0：身份验证
     * 1：找回支付密码
     */
    public static final int TYPE_CHECK_IDENTITY = 0;
    public static final int TYPE_FIND_PAY_PWD = 1;
    /**
     * Intent key for the screen mode; a missing extra means TYPE_CHECK_IDENTITY.
     */
    public static final String PARAMS_INT_TYPE = "params_int_type";


    @BindView(R.id.edtMobile)
    MEditText edtMobile;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.edtVerifyCode)
    MEditText edtVerifyCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.line)
    View line;

    private MoneyAPI moneyAPI;
    private UserAPI userAPI;
    /**
     * Stays true from a successful send until the countdown ends, so edits to the mobile cannot
     * re-enable the send button mid-countdown.
     */
    private boolean isSendVerifyCode = false;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("身份验证");
        // Any value other than the two types keeps the identity title and the layout's own confirm
        // text.
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CHECK_IDENTITY);
        if (type == TYPE_CHECK_IDENTITY) {
            setHeaderTitle("身份验证");
            btnConfirm.setText("验证并注册");
        } else if (type == TYPE_FIND_PAY_PWD) {
            setHeaderTitle("找回支付密码");
            btnConfirm.setText("下一步");
        }
        setTextChangeMobileView();
        moneyAPI = new MoneyAPI(getMContext());
        userAPI = new UserAPI(getMContext());
    }

    private void isEnableConfirm(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
    }

    private void setTextChangeMobileView() {
        MTextWatcher mTextWatcher = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked on every edit, so the send button follows the current mobile text.
                String mobile = edtMobile.getText().toString();
                canSendVerifyCode(mobile, btnSendCode);
            }
        };
        MTextWatcher  mTextWatcherCode = new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String verifyCode = edtVerifyCode.getText().toString();
                // Confirm needs only a non-empty code; the mobile is not checked here.
                isEnableConfirm(!MStringUtil.isEmpty(verifyCode));
            }
        };
        edtMobile.addTextChangedListener(mTextWatcher);
        edtVerifyCode.addTextChangedListener(mTextWatcherCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnConfirm, R.id.btnSendCode})
    public void onViewClicked(View view) {
        // Repeated rapid taps are dropped before either request starts.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnConfirm:
                checkVerifyCode();
                break;
            case R.id.btnSendCode:
                getVerifyCode();
                break;
        }
    }

    private void checkVerifyCode() {
        // Maps the mode to the API flag: identity gives false, recovery gives true, and any other
        // mode keeps the initial true.
        boolean type = true;
        int extra = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CHECK_IDENTITY);
        if (extra == TYPE_CHECK_IDENTITY) {
            type = false;
        } else if (extra == TYPE_FIND_PAY_PWD) {
            type = true;
        }
        String mobile = edtMobile.getText().toString();
        String verifyCode = edtVerifyCode.getText().toString();
        moneyAPI.checkVerifyCode(mobile, verifyCode, type, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                if (extra == TYPE_FIND_PAY_PWD) {
                    // 找回密码
                    new Navigator(getMContext()).toSetPayPwd(3);
                }
                // RESULT_OK tells the caller that verification passed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void getVerifyCode() {
        String mobile = edtMobile.getText().toString();
        userAPI.getVerifyCode(mobile, 2, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel verifyCodeModel) {
                // The countdown starts only after a successful send, so a failed request leaves
                // the button usable.
                countDownTimer(btnSendCode);
            }
        });
    }

    private void countDownTimer(final Button button) {
        isSendVerifyCode = true;
        // 60,000 ms total with a tick every 1,000 ms. The label shows whole seconds by integer
        // division, e.g. 59,400 ms left gives "重新发送59".
        CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                button.setText("重新发送" + l / 1000);
                isSendVerifyCode = true;
            }

            @Override
            public void onFinish() {
                // Re-enabled without re-checking the mobile; the next edit applies
                // canSendVerifyCode again.
                button.setEnabled(true);
                button.setText("发送验证码");
                isSendVerifyCode = false;
            }
        };
        // Disabled at once, so the button cannot be tapped again before the first tick.
        button.setEnabled(false);
        isSendVerifyCode = true;
        mCountDownTimer.start();
    }

    private void canSendVerifyCode(String mobile, Button button) {
        // Requires a non-empty, valid mobile and no running countdown; e.g. during a countdown a
        // valid number still leaves the button disabled.
        boolean isEnable = !MStringUtil.isEmpty(mobile) && MVerifyUtil.isMobile(mobile) && !isSendVerifyCode;
        button.setEnabled(isEnable);
    }
}
