// Stand-in for the Hyphenate chat SDK's messages: one text message of a conversation, kept in memory by ChatClient.
package com.hyphenate.chat;

public class ChatMessage {

    private final String from;
    private final String text;
    private final long msgTime;

    ChatMessage(String from, String text, long msgTime) {
        this.from = from;
        this.text = text;
        this.msgTime = msgTime;
    }

    /** Chat name of the sender. */
    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    /** When it was sent, in ms since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }
}
