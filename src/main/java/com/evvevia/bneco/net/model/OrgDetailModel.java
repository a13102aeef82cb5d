/*
 * Describes one organisation; every value, the member count and level included, is a string, so
 * numeric use needs parsing.
 */
package com.evvevia.bneco.net.model;

public class OrgDetailModel {

    private String id;
    private String name;
    private String img;
    private String introduce;
    private String user_count;
    private String level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getLevel() {
        return level;
    }
}
