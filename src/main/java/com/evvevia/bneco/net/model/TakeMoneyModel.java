/*
 * Holds one record with amount, account, check_time, status and reason. All five are strings with
 * getters and no setters, so the values stay as received and any numeric or time handling must
 * parse them elsewhere.
 */
package com.evvevia.bneco.net.model;

public class TakeMoneyModel {

    private String amount;
    private String account;
    private String check_time;
    private String status;
    private String reason;

    public String getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public String getCheck_time() {
        return check_time;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
