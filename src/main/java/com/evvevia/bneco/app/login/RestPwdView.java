/*
 * Callbacks the presenter uses to toggle confirm and show the reset step.
 */
package com.evvevia.bneco.app.login;

public interface RestPwdView {
    void isEnableConfirm(boolean isEnable);

    void showRestPwdView();
}
