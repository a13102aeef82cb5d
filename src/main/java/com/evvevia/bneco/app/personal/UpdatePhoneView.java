/*
 * Callbacks the phone presenter uses to drive the screen.
 */
package com.evvevia.bneco.app.personal;

import android.widget.Button;

public interface UpdatePhoneView {
    void isEnableConfirm(boolean isEnable);

    void showNewPhoneView();

    Button getSendVerifyCodeButton();
}
