/*
 * Presenter for the phone-change screen. It decides the enabled state of the send and confirm
 * buttons, requests SMS codes with a 60-second resend countdown, checks the code for the current
 * number, and submits the new one. The flag isSendVerifyCode is shared by the timer callbacks,
 * countDownTimer and cancelCountDownTimer, and it keeps canSendVerifyCode returning disabled while
 * a countdown runs. onCreate must run before the other methods, because it creates the API client
 * and the timer.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.CheckVerifyCodeModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MVerifyUtil;

public class UpdatePhoneImpl extends BasePresenter<UpdatePhoneActivity> implements UpdatePhonePresenter {

    private UserAPI userAPI;
    private CountDownTimer countDownTimer;
    /**
     * True from a successful send until the countdown finishes or is cancelled.
     */
    private boolean isSendVerifyCode = false;  // 是否已经发送过验证码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
        // Runs 60 seconds in 1-second ticks; with 42,300 ms left, integer division gives the label
        // "重新发送42".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getView().getSendVerifyCodeButton().setText("重新发送" + Long.valueOf(millisUntilFinished / 1000));
                isSendVerifyCode = true;
            }

            @Override
            public void onFinish() {
                // The send button is re-enabled only here or through the text listener once the
                // flag is false.
                getView().getSendVerifyCodeButton().setEnabled(true);
                getView().getSendVerifyCodeButton().setText("发送验证码");
                isSendVerifyCode = false;
            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void canSendVerifyCode(String mobile, Button button) {
        boolean isEnable = true;
        // Disabled when the mobile is empty, not a mobile number by MVerifyUtil, or a countdown is
        // running.
        if (MStringUtil.isEmpty(mobile) || !MVerifyUtil.isMobile(mobile) || isSendVerifyCode()) {
            isEnable = false;
        }

        button.setEnabled(isEnable);
    }

    @Override
    public void checkValidMobileAndCode(String mobile, String verifyCode) {
        boolean isEnable = true;
        // Confirm needs a valid mobile and a non-empty code; the code's content is judged only by
        // the server.
        if (MStringUtil.isEmpty(mobile) || MStringUtil.isEmpty(verifyCode) || !MVerifyUtil.isMobile(mobile)) {
            isEnable = false;
        }
        getView().isEnableConfirm(isEnable);
    }


    // 发送验证码
    @Override
    public void sendVerifyCode(Button button, String mobile) {
        // The countdown starts only in onSuccessResult, so a request that does not succeed leaves
        // the button as it was for another try.
        userAPI.getVerifyCode(mobile, 2, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                countDownTimer(button);
            }
        });
    }

    private void countDownTimer(Button button) {
        // Cancelling before start restarts the full 60 seconds even if a countdown was already
        // running.
        countDownTimer.cancel();
        button.setEnabled(false);
        countDownTimer.start();
        isSendVerifyCode = true;
    }

    @Override
    public boolean isSendVerifyCode() {
        return isSendVerifyCode;
    }

    @Override
    public void checkVerifyCode(String mobile, String verifyCode) {
        userAPI.checkVerifyCode(mobile, verifyCode, new MHttpResponseImpl<CheckVerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, CheckVerifyCodeModel model) {
                // The screen moves to the new-number stage only on a successful check.
                getView().showNewPhoneView();
            }
        });
    }

    @Override
    public void cancelCountDownTimer() {
        countDownTimer.cancel();
        isSendVerifyCode = false;
    }

    @Override
    public void updatePhone(String phone, String smsCode) {
        userAPI.updatePhone(phone, smsCode, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                Intent intent = new Intent();
                // The caller reads the newly bound number from the "callback" extra.
                intent.putExtra("callback", phone);
                ((Activity)getMContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity)getMContext()).finish();
            }
        });
    }

}
