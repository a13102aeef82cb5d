/*
 * Operations UpdatePhoneActivity needs from its presenter: button enabling rules, the send-code
 * countdown, and the verify and update requests.
 */
package com.evvevia.bneco.app.personal;

import android.widget.Button;

public interface UpdatePhonePresenter {
    void canSendVerifyCode(String mobile, Button button);
    void cancelCountDownTimer();
    void checkValidMobileAndCode(String mobile, String verifyCode);
    void sendVerifyCode(Button button, String mobile);
    boolean isSendVerifyCode();

    void checkVerifyCode(String mobile, String verifyCode);

    void updatePhone(String phone, String smsCode);
}
