/*
 * Holds the detail fields of one Tch entry, all as strings with getters and no setters.
 */
package com.evvevia.bneco.net.model;

import com.google.gson.annotations.SerializedName;

public class TchDetailModel {

    private String social_name;
    private String img;
    private String joined;
    private String memberfee;
    private String creditimg;
    private String create_date;
    private String membercount;
    /**
     * abstract is a Java keyword and cannot name a field, so the field is abstractX and this Gson
     * annotation maps the key abstract onto it.
     */
    @SerializedName("abstract")
    private String abstractX;

    public String getSocial_name() {
        return social_name;
    }

    public String getImg() {
        return img;
    }

    public String getJoined() {
        return joined;
    }

    public String getMemberfee() {
        return memberfee;
    }

    public String getCreditimg() {
        return creditimg;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getMembercount() {
        return membercount;
    }

    public String getAbstractX() {
        return abstractX;
    }
}
