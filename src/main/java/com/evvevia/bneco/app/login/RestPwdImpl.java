/*
 * Runs a reset-password flow: input checks enable buttons, a successful verify-code request starts
 * a 60-second countdown that blocks resending, a successful code check stores a server-issued rand
 * and shows the new-password step, and confirming saves the password with that rand and then logs
 * in. isSendVerifyCode is set by the countdown and read when enabling the send button; rand is set
 * by the code check and sent on save. onCreate must run first because it creates the userAPI every
 * request uses.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.CheckVerifyCodeModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MVerifyUtil;

public class RestPwdImpl extends BasePresenter<RestPwdActivity> implements RestPwdPresenter {
    private UserAPI userAPI;
    private Navigator navigator;

    public void onCreate(Bundle savedInstanceState) {
        navigator = new Navigator(getMContext());
        userAPI = new UserAPI(getMContext());
    }

    @Override
    public void canSendVerifyCode(String mobile, Button button) {
        // Enables sending only for a non-empty mobile that passes the mobile check while no
        // countdown is running.
        button.setEnabled(!MStringUtil.isEmpty(mobile) && MVerifyUtil.isMobile(mobile) && !isSendVerifyCode);
    }

    @Override
    public void checkValidMobileAndCode(String mobile, String verifyCode) {
        getView().isEnableConfirm(!MStringUtil.isEmpty(mobile) && !MStringUtil.isEmpty(verifyCode) && MVerifyUtil.isMobile(mobile));
    }

    @Override
    public void sendVerifyCode(final Button button, String mobile) {
        // The countdown starts only in the success callback, so a failed request leaves the button
        // and the flag unchanged.
        userAPI.getVerifyCode(mobile, 2, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel response) {
                countDownTimer(button);
            }
        });


    }

    /**
     * 倒计时
     */
    private void countDownTimer(final Button button) {
        // Set before the timer starts so canSendVerifyCode keeps the button disabled while
        // counting down.
        isSendVerifyCode = true;
        // Runs 60000 ms in 1000 ms ticks; the label shows whole seconds left, e.g. 42700 ms gives
        // 重新发送42.
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText("重新发送" + millisUntilFinished / 1000);
                isSendVerifyCode = true;
            }

            @Override
            public void onFinish() {
                // Re-enabled without rechecking the mobile number.
                button.setEnabled(true);
                button.setText("发送验证码");
                isSendVerifyCode = false;
            }
        };
        button.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void checkValidPwd(String pwd, String pwdConfirm) {
        getView().isEnableConfirm(!MStringUtil.isEmpty(pwd) && !MStringUtil.isEmpty(pwdConfirm));
    }

    @Override
    public void login(String mobile, String pwd, String pwdConfirm) {
        // A mismatch only shows a toast; otherwise the rand stored by the last successful
        // checkVerifyCode is sent, still its initial value if none succeeded.
        if (!pwd.equals(pwdConfirm))
            MToast.show(getMContext(), "密码不一致");
        else
            savePwd(mobile, pwd, rand);
    }

    private boolean isSendVerifyCode = false;

    @Override
    public boolean isSendVerifyCode() {
        return isSendVerifyCode;
    }

    private String rand = "";

    @Override
    public void checkVerifyCode(String mobile, String verifyCode) {
        userAPI.checkVerifyCode(mobile, verifyCode, new MHttpResponseImpl<CheckVerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, CheckVerifyCodeModel response) {
                // Kept for login, which passes it to savePwd along with the new password.
                rand = response.getRand();
                getView().showRestPwdView();
            }
        });
    }

    private void savePwd(final String mobile, final String pwd, String rand) {
        userAPI.savePwd(mobile, pwd, rand, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel response) {
                // Logs in with the new password only after the save succeeds.
                realLogin(mobile, pwd);
            }
        });
    }

    private void realLogin(String username, String password) {
        userAPI.login(username, password, null, null, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel response) {
                // getMContext is cast to Activity, so the presenter must be attached to an
                // Activity context.
                LoginImpl.handleLoginSuccess(getMContext(), response, ((Activity) getMContext()).getIntent());
            }

            @Override
            public void onFailure(Context mContext, int statusCode, Object response) {
                // A failed login still reports the reset as successful, since the password was
                // already saved, then closes the screen.
                super.onFailure(mContext, statusCode, response);
                MToast.show(getMContext(), "重设密码成功");
                ((Activity) getMContext()).finish();
            }
        });

    }
}
