/*
 * Two-stage screen for changing the bound phone number. First the current number is confirmed with
 * an SMS code, then a new number is entered and bound. One text listener on both fields asks the
 * presenter, on every edit, whether send-code and confirm may be enabled. While isSetNewPhone is
 * false, confirm calls checkVerifyCode. When the presenter calls showNewPhoneView after a
 * successful check, the flag flips, the countdown resets, the fields clear and the buttons are
 * relabelled, so the next confirm calls updatePhone. The presenter reaches the send button through
 * getSendVerifyCodeButton to show its countdown.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.xw.repo.xedittext.XEditText;

public class UpdatePhoneActivity extends BaseActivity<UpdatePhoneImpl> implements UpdatePhoneView {

    @BindView(R.id.edtMobile)
    MEditText edtMobile;
    @BindView(R.id.edtVerifyCode)
    MEditText edtVerifyCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.mobileView)
    ConstraintLayout mobileView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    /**
     * False while the current number is being checked; set true by showNewPhoneView, and nothing
     * here sets it back.
     */
    private boolean isSetNewPhone = false;

    public static final String PARAMS_OPTION_STRING_PHONE = "params_option_string_phone";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderTitle("修改绑定手机");
        // The listener is attached before the phone is prefilled, so that setText runs both checks
        // and can enable send-code for a valid number.
        setTextChangeMobileView();
        edtMobile.setText(getIntent().getStringExtra(PARAMS_OPTION_STRING_PHONE));
    }

    @OnClick({R.id.btnSendCode, R.id.btnConfirm})
    public void onClick(View view) {
        // Taps that BaseActivity's isMultiClick reports as repeats are dropped before anything is
        // read or sent.
        if (isMultiClick()) {
            return;
        }
        String mobile = edtMobile.getText().toString();
        String verifyCode = edtVerifyCode.getText().toString();
        switch (view.getId()) {
            case R.id.btnSendCode:
                getPresenter().sendVerifyCode(btnSendCode, mobile);
                break;
            case R.id.btnConfirm:
                if (isSetNewPhone) {
                    getPresenter().updatePhone(mobile, verifyCode);
                } else {
                    getPresenter().checkVerifyCode(mobile, verifyCode);
                }
                break;
        }
    }

    @Override
    public void isEnableConfirm(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
    }

    @Override
    public void showNewPhoneView() {
        isSetNewPhone = true;
        // Cancelling first stops a running countdown from overwriting the reset label, and clears
        // the presenter's sent flag so send-code can be enabled again for the new number.
        getPresenter().cancelCountDownTimer();
        isEnableConfirm(false);
        // Clearing the fields fires the shared listener, which disables send-code and confirm for
        // the empty input.
        edtMobile.setText("");
        edtVerifyCode.setText("");
        btnConfirm.setText("绑定");
        btnSendCode.setText("发送验证码");
    }

    @Override
    public Button getSendVerifyCodeButton() {
        return btnSendCode;
    }

    private void setTextChangeMobileView() {
        XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = edtMobile.getText().toString();
                // Both checks run whichever field changed, because confirm depends on the mobile
                // and the code together.
                getPresenter().canSendVerifyCode(mobile, btnSendCode);
                getPresenter().checkValidMobileAndCode(mobile, edtVerifyCode.getText().toString());
            }
        };

        edtMobile.setOnXTextChangeListener(onXTextChangeListener);
        edtVerifyCode.setOnXTextChangeListener(onXTextChangeListener);
    }
}
