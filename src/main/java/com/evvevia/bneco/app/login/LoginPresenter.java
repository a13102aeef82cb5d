/*
 * Declares password login and forgot-password navigation; the other login actions exist only on
 * LoginImpl.
 */
package com.evvevia.bneco.app.login;

public interface LoginPresenter {

    void toForgetPwd();

    void login(String mobile,String pwd);

}
