// Stand-in for the Umeng social SDK (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app signs in with
// or shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ");

    private final String showName;

    SHARE_MEDIA(String showName) {
        this.showName = showName;
    }

    /** The name shown to the user. */
    public String getShowName() {
        return showName;
    }
}
