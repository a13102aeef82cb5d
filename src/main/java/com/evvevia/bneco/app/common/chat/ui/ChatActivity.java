/*
 * Chat screen for a friend or service account named by an intent extra; it shows the conversation
 * and sends text. onCreateM sets up the adapter with the signed-in account, the user's nickname
 * and the title as the other side's nickname. onResume rereads all messages from the chat client
 * and scrolls to the newest, and a successful send clears the input and reloads the same way. The
 * screen finishes when there is no chat login or no target account.
 */
package com.evvevia.bneco.app.common.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ChatMessageAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

/**
 * 聊天（好友聊天与客服）：会话消息、输入、发送
 */
public class ChatActivity extends BaseActivity {
    /** 聊天页标题 */
    public static final String EXTRA_CHAT_TITLE = "extra_chat_title";
    /**
     * The user's own nickname, shown on their messages when nicknames are enabled.
     */
    public static final String EXTRA_CHAT_USER_NICK = "extra_chat_user_nick";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvSend)
    TextView tvSend;

    private ChatMessageAdapter adapter;
    /** 对方的聊天账号 */
    private String toChatName;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(EXTRA_CHAT_TITLE);
        // Falls back to a generic title when none is given.
        setHeaderTitle(MStringUtil.isEmpty(title) ? "聊天" : title);
        ButterKnife.bind(this);

        toChatName = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        String myNick = getIntent().getStringExtra(EXTRA_CHAT_USER_NICK);
        boolean isShowUserNick = getIntent().getBooleanExtra(IntentBuilder.EXTRA_SHOW_USER_NICK, false);

        adapter = new ChatMessageAdapter(getMContext());
        // The page title doubles as the other side's nickname.
        adapter.setUserInfo(ChatClient.getInstance().getCurrentUserName(), myNick, title, isShowUserNick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A missing login or target account shows an error and ends the screen.
        if (!ChatClient.getInstance().isLoggedInBefore() || MStringUtil.isEmpty(toChatName)) {
            MToast.show(getMContext(), "聊天账号错误");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages are reread each time the screen comes back to the foreground.
        loadMessages();
    }

    private void loadMessages() {
        // Reads the stored messages for the target account and hands the whole list to the
        // adapter.
        adapter.addItem(ChatClient.getInstance().getMessages(toChatName), true);
        if (adapter.getCount() > 0) {
            // Scrolls to the last index; for example, 12 messages scroll to position 11.
            recyclerView.scrollToPosition(adapter.getCount() - 1);
        }
    }

    @OnClick(R.id.tvSend)
    public void onViewClicked(View view) {
        String content = edtContent.getText().toString().trim();
        // Input made only of spaces trims to empty and is rejected.
        if (MStringUtil.isEmpty(content)) {
            MToast.show(getMContext(), "请输入消息");
            return;
        }
        ChatClient.getInstance().sendMessage(toChatName, content, new Callback() {
            @Override
            public void onSuccess() {
                // The input is cleared only on success, so a failed send keeps the text for
                // another try.
                edtContent.setText("");
                loadMessages();
            }

            @Override
            public void onError(int code, String error) {
                MToast.show(getMContext(), "发送失败：" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
