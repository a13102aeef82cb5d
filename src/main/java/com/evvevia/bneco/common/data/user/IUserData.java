/*
 * Read-only user profile returned by MUserData.get, including login state, token and level.
 */
package com.evvevia.bneco.common.data.user;

public interface IUserData {
    boolean isLogin();
    String getMAvatar();
    String getMMobile();
    String getMUserId();
    String getMUserName();
    String getMUserToken();
    String getMSign();
    int getMLevel();
}
