/*
 * Declares the callbacks a view for this screen receives: integer counts per category and a
 * no-argument user data refresh.
 */
package com.evvevia.bneco.app.main.me;

public interface MeView {
    void setOrderCount(int count);
    void setWaitPayCount(int count);
    void setTvWaitReceiveGoods(int count);
    void setCanUseCount(int count);
    void setRefundCount(int count);
    void setMessageCount(int count);
    void setCommentCount(int count);
    void setChatCount(int count);
    void setUserData();
}
