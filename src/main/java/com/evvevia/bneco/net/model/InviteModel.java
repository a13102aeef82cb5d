/*
 * Holds read-only invite values: a code, a qr string, a friend count and a credit value, both kept
 * as text, and a share URL.
 */
package com.evvevia.bneco.net.model;

public class InviteModel {

    private String code;
    private String qr;
    private String count_friend;
    private String credit;
    private String share_url;

    public String getCode() {
        return code;
    }

    public String getQr() {
        return qr;
    }

    public String getCount_friend() {
        return count_friend;
    }

    public String getCredit() {
        return credit;
    }

    public String getShare_url() {
        return share_url;
    }
}
