/*
 * Operations a reset-password screen calls to validate input, send and check a verify code, and
 * submit the new password.
 */
package com.evvevia.bneco.app.login;

import android.widget.Button;

public interface RestPwdPresenter {
    void canSendVerifyCode(String mobile, Button button);

    void checkValidMobileAndCode(String mobile, String verifyCode);

    void sendVerifyCode(Button button, String mobile);

    void checkValidPwd(String pwd, String pwdConfirm);

    void login(String mobile, String pwd, String pwdConfirm);

    boolean isSendVerifyCode();

    void checkVerifyCode(String mobile, String verifyCode);


}
