/*
 * Builds helpdesk visitor info from the account currently signed in to the chat client.
 */
package com.evvevia.bneco.app.common.chat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * 聊天消息相关
 */
public class MessageHelper {

    private MessageHelper() {
    }

    /** 当前登录的聊天账号作为访客信息 */
    public static VisitorInfo createVisitorInfo() {
        String name = ChatClient.getInstance().getCurrentUserName();
        // The same account name is used as both the visitor's name and nickname.
        return ContentFactory.createVisitorInfo(null)
                .name(name)
                .nickName(name);
    }
}
