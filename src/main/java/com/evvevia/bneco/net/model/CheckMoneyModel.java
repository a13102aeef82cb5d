/*
 * Account, credit and binding state, all as strings; is_bind is text, not a boolean.
 */
package com.evvevia.bneco.net.model;

public class CheckMoneyModel {

    private String account;
    private String credit;
    private String is_bind;

    public String getAccount() {
        return account;
    }

    public String getCredit() {
        return credit;
    }

    public String getIs_bind() {
        return is_bind;
    }
}
