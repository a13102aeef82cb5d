/*
 * Carries credit and is_set_pwd as raw strings; reading either as a number or a yes/no flag is
 * left to the caller.
 */
package com.evvevia.bneco.net.model;

public class MoneyIndexModel {

    private String credit;
    private String is_set_pwd;

    public String getCredit() {
        return credit;
    }

    public String getIs_set_pwd() {
        return is_set_pwd;
    }
}
