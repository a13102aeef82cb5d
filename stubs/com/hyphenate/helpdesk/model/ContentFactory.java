// Stand-in for the Hyphenate customer-service SDK (com.hyphenate.helpdesk.model.ContentFactory): makes the
// visitor info handed to the chat screen.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    private ContentFactory() {
    }

    /** A visitor info starting from a copy of `from` (null: an empty one), to fill with name(), nickName(), email(). */
    public static VisitorInfo createVisitorInfo(VisitorInfo from) {
        VisitorInfo info = new VisitorInfo();
        if (from != null) {
            info.name(from.getName()).nickName(from.getNickName()).email(from.getEmail());
        }
        return info;
    }
}
