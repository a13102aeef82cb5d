/*
 * Carries a single read-only recommend_user string, which stays null until set.
 */
package com.evvevia.bneco.net.model;

public class InviteCodeModel {

    private String recommend_user;

    public String getRecommend_user() {
        return recommend_user;
    }
}
