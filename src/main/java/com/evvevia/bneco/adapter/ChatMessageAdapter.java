/*
 * Shows chat messages, placing the signed-in account's messages on the right and everyone else's
 * on the left. setUserInfo should run before binding so the sender check and nicknames are right.
 * Until it runs, myName is empty and only messages with an empty sender count as mine.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.hyphenate.chat.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息：自己发的在右，对方的在左
 */
public class ChatMessageAdapter extends BaseRecyclerViewAdapter<ChatMessage> {
    /**
     * Account name compared with each message's sender. It is never null, because setUserInfo
     * turns null into an empty string.
     */
    private String myName = "";
    private String myNick = "";
    private String otherNick = "";
    private boolean isShowUserNick;

    public ChatMessageAdapter(Context context) {
        super(context, R.layout.item_chat_message);
    }

    public void setUserInfo(String myName, String myNick, String otherNick, boolean isShowUserNick) {
        this.myName = myName == null ? "" : myName;
        this.myNick = myNick;
        this.otherNick = otherNick;
        this.isShowUserNick = isShowUserNick;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ChatMessage model) {
        // The sender match ignores letter case.
        boolean isMine = myName.equalsIgnoreCase(model.getFrom());
        // Formats the message's millisecond timestamp as month-day plus 24-hour time, creating a
        // new formatter for each row.
        viewHolder.setText(R.id.tvTime, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(model.getMsgTime())));

        // Both sides are set on every bind because recycled rows may have shown a message from the
        // other side.
        viewHolder.getView(R.id.leftView).setVisibility(isMine ? View.GONE : View.VISIBLE);
        viewHolder.getView(R.id.rightView).setVisibility(isMine ? View.VISIBLE : View.GONE);
        if (isMine) {
            viewHolder.setText(R.id.tvRightContent, model.getText());
            // With nicknames off, empty text is set so the previous row's nickname does not
            // linger.
            viewHolder.setText(R.id.tvRightNick, isShowUserNick ? myNick : "");
        } else {
            viewHolder.setText(R.id.tvLeftContent, model.getText());
            viewHolder.setText(R.id.tvLeftNick, isShowUserNick ? otherNick : "");
        }
    }
}
