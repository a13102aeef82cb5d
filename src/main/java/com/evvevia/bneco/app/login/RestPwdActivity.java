/*
 * Resets a password in two stages on one screen. First the mobile and verify code are entered;
 * after the presenter calls showRestPwdView, the same confirm button submits a new password typed
 * twice and is relabelled for logging in. The active stage is read from the visibility of the
 * mobile section, not stored in a field. Listeners on each section forward the field text to the
 * presenter, which reports back through isEnableConfirm.
 */
package com.evvevia.bneco.app.login;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.xw.repo.xedittext.XEditText;

public class RestPwdActivity extends BaseActivity<RestPwdImpl> implements RestPwdView {

    @BindView(R.id.edtMobile)
    MEditText edtMobile;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.edtVerifyCode)
    MEditText edtVerifyCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.mobileView)
    ConstraintLayout mobileView;
    @BindView(R.id.edtPwd)
    MEditText edtPwd;
    @BindView(R.id.edtPwdConfirm)
    MEditText edtPwdConfirm;
    @BindView(R.id.pwdView)
    LinearLayout pwdView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_pwd;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setHeaderViewLoginStyle();
        setHeaderTitle("重设密码");

        // Listeners for both stages are attached at creation, although only one section is visible
        // at a time.
        setTextChangeMobileView();
        setTextChangePwdView();
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @OnClick({R.id.btnSendCode, R.id.btnConfirm})
    public void onClick(View view) {
        // The mobile is read on every click, even in the password stage. Its field is hidden there
        // but keeps its text, so login uses the number entered earlier.
        if (!isMultiClick()) {
            String mobile = edtMobile.getText().toString();
            switch (view.getId()) {
                case R.id.btnSendCode:
                    getPresenter().sendVerifyCode(btnSendCode, mobile);
                    break;

                case R.id.btnConfirm:
                    // isShown turns false once showRestPwdView hides the mobile section, and
                    // confirm then goes to the login request instead of the code check.
                    if (mobileView.isShown()) {
                        String verifyCode = edtVerifyCode.getText().toString();
                        getPresenter().checkVerifyCode(mobile, verifyCode);
                    } else {
                        String pwd = edtPwd.getText().toString();
                        String confirmPwd = edtPwdConfirm.getText().toString();
                        getPresenter().login(mobile, pwd, confirmPwd);
                    }
                    break;
            }
        }
    }

    /**
     * Within this screen, the presenter can enable the confirm button only through this callback.
     */
    @Override
    public void isEnableConfirm(boolean isEnable) {
        btnConfirm.setEnabled(isEnable);
    }

    @Override
    public void showRestPwdView() {
        // The password stage starts with confirm disabled, even if the code stage left it enabled.
        isEnableConfirm(false);
        mobileView.setVisibility(View.GONE);
        pwdView.setVisibility(View.VISIBLE);
        btnConfirm.setText("登录");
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

                // The code field shares this watcher. The focus check means typing a code leaves
                // the send button alone, while the mobile-and-code check runs on every change to
                // either field.
                if (edtMobile.isFocused()) {
                    getPresenter().canSendVerifyCode(mobile, btnSendCode);
                }
                getPresenter().checkValidMobileAndCode(mobile,
                        edtVerifyCode.getText().toString());
            }
        };

        edtMobile.setOnXTextChangeListener(onXTextChangeListener);
        edtVerifyCode.setOnXTextChangeListener(onXTextChangeListener);
    }

    private void setTextChangePwdView() {
        XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs when either password field changes and passes both current values.
                getPresenter().checkValidPwd(edtPwd.getText().toString(),
                        edtPwdConfirm.getText().toString());
            }
        };

        edtPwd.setOnXTextChangeListener(onXTextChangeListener);
        edtPwdConfirm.setOnXTextChangeListener(onXTextChangeListener);

    }
}
