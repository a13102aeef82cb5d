/*
 * Bound account name and real name, both read-only strings.
 */
package com.evvevia.bneco.net.model;

public class BindInfoModel {

    private String account;
    private String realname;

    public String getAccount() {
        return account;
    }

    public String getRealname() {
        return realname;
    }
}
