/*
 * Sets the contract between the registration screen and its presenter: two checks that toggle
 * buttons from the current input, a code request, and a code check that leads to registration.
 */
package com.evvevia.bneco.app.login;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public interface RegisterPresenter {

    public void canSendVerifyCode(String mobile, Button btn);

    public void canClickConfirm(EditText edtMobile, EditText edtPwd, EditText edtCode, CheckBox checkBox, Button btn);

    /**
     * type is the screen mode from the intent; btn gets the resend countdown.
     */
    public void sendVerifyCode(int type, String mobile, Button btn);

    /**
     * In the shown implementation, register runs only after checkVerifyCode finds a match.
     */
    public void checkVerifyCode(int type, String openId, String name, String headPic,
                                String mobile, String pwd, String verifyCode, String inviteId);

    public void register(int type, String openId, String name, String headPic,
                         String mobile, String pwd, String verifyCode, String inviteId);
}
