/*
 * Holds what a payment step needs: orderid, str_data and a group of parameters (appid, partnerid,
 * prepayid, noncestr, timestamp, package, sign). All of them are strings with getters and no
 * setters.
 */
package com.evvevia.bneco.net.model;

import com.google.gson.annotations.SerializedName;

public class ToPayModel {

    private String orderid;
    private String str_data;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageX and the Gson annotation maps the
     * key package onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getOrderid() {
        return orderid;
    }

    public String getStr_data() {
        return str_data;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
