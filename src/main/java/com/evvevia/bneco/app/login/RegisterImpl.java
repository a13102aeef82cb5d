/*
 * Presents the registration screen: it checks input to toggle the send and confirm buttons,
 * requests a verify code, keeps the returned code and runs a 60-second resend countdown, then
 * registers and hands the new user to the login-success path. Two fields carry state between
 * calls: isSendVerifyCode locks the send button during the countdown, and verifyCode holds what
 * checkVerifyCode compares before register runs. onCreate must run first because it creates the
 * navigator and API that the request methods use.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mandroidlib.utils.GProjectUtil;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;

public class RegisterImpl extends BasePresenter<RegisterView> implements RegisterPresenter {

    private Navigator navigator;
    private UserAPI userAPI;

    /**
     * True from a successful code request until the countdown finishes.
     */
    private boolean isSendVerifyCode = false;
    /**
     * Code returned by the last successful request; it stays empty until one succeeds.
     */
    private String verifyCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());
    }

    @Override
    public void canSendVerifyCode(String mobile, Button btn) {
        boolean isOK = true;

        // An empty or badly formed mobile disables the button, and so does a running countdown.
        // For example, a valid number typed during the countdown still leaves the button disabled.
        if (MStringUtil.isEmpty(mobile) || !MVerifyUtil.isMobile(mobile)) {
            isOK = false;
        } else if (isSendVerifyCode) {
            isOK = false;
        }

        btn.setEnabled(isOK);
    }

    @Override
    public void canClickConfirm(EditText edtMobile, EditText edtPwd, EditText edtCode, CheckBox checkBox, Button btn) {
        // The fields are trimmed before checking, so input made only of whitespace counts as
        // empty.
        String mobile = edtMobile.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        boolean isRead = checkBox.isChecked();

        boolean isValidMobile = MVerifyUtil.isMobile(mobile);
        // All six conditions must hold to enable confirm: mobile, password and code non-empty,
        // agreement ticked, mobile format valid, and password passing the project rule.
        if (MStringUtil.isEmpty(mobile) ||
                MStringUtil.isEmpty(pwd) ||
                MStringUtil.isEmpty(code) ||
                !isRead ||
                !isValidMobile ||
                !GProjectUtil.isValidPwd(pwd)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    @Override
    public void sendVerifyCode(int type, String mobile, final Button button) {
        // Screen type 1 maps to code type 2; any other value, including TYPE_REGISTER (0), sends
        // 1.
        int codeType = 1;
        if (type == 1) {
            codeType = 2;
        }

        userAPI.getVerifyCode(mobile, codeType, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int code, VerifyCodeModel model) {
                // The code is stored as text so it can be compared with the field contents. The
                // countdown only starts on success, so a failed request leaves the button state as
                // it was.
                verifyCode = model.getCode() + "";
                countDownTimer(button);
            }
        });
    }

    @Override
    public void checkVerifyCode(int type, String openId, String name, String headPic,
                                String mobile, String pwd, String verifyCode, String inviteCode) {
        // Exact comparison with the untrimmed field text; on a mismatch a toast is shown and no
        // request is made.
        if (!this.verifyCode.equals(verifyCode)) {
            MToast.show(getMContext(), "验证码不正确");
        } else {
            register(type, openId, name, headPic, mobile, pwd, verifyCode, inviteCode);
        }
    }

    @Override
    public void register(int type, String openId, String name, String headPic, String mobile, String pwd,
                         String verifyCode, String inviteCode) {
        userAPI.register(type, openId, name, headPic, mobile, pwd, verifyCode, inviteCode, "-1",
                new MHttpResponseImpl<UserModel>() {
                    @Override
                    public void onSuccessResult(int code, UserModel model) {
                        // The user is saved before navigating, and then the login-success handler
                        // gets the current activity's intent. The cast requires the presenter's
                        // context to be an Activity.
                        MUserData.save(getMContext(), model);
                        navigator.toAddInfo();
                        LoginImpl.handleLoginSuccess(getMContext(), model, ((Activity) getMContext()).getIntent());
                    }
                });
    }


    /**
     * The label shows the whole seconds left: at 59000 ms, 59000/1000 gives 59. onTick keeps the
     * lock set. onFinish re-enables the button and clears the lock whether or not the mobile is
     * still valid.
     */
    private void countDownTimer(final Button button) {
        isSendVerifyCode = true;

        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText("重新发送" + millisUntilFinished / 1000);
                isSendVerifyCode = true;
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("发送验证码");
                isSendVerifyCode = false;
            }
        };

        // Disabling here is needed because the ticks never change the enabled state.
        button.setEnabled(false);
        isSendVerifyCode = true;
        countDownTimer.start();
    }

    /**
     * Delegates to the API created in onCreate.
     */
    public String getAgreementUrl() {
        return userAPI.getAgreementUrl();
    }
}
