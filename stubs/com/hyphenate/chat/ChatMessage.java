// Stand-in for the Hyphenate chat SDK's messages: one text message of a conversation, kept in memory by ChatClient.
package com.hyphenate.chat;

public class ChatMessage {

    private final long msgId;
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;

    ChatMessage(long msgId, String from, String to, String text, long msgTime) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    public long getMsgId() {
        return msgId;
    }

    /** Chat name of the sender. */
    public String getFrom() {
        return from;
    }

    /** Chat name of the receiver. */
    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    /** When it was sent, in ms since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }
}
