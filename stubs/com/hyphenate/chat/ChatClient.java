// Stand-in for the Hyphenate chat / customer-service SDK (com.hyphenate.chat.ChatClient). There is no chat server
// here: login accepts any non-empty name and password, and text messages are kept in memory, one list per
// conversation (the pair of chat names), so both sides read the same conversation.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatClient {

    /** Error codes reported to a Callback. */
    public static final int ERROR_INVALID_USER_NAME = 101;
    public static final int ERROR_INVALID_PASSWORD = 102;
    public static final int ERROR_NOT_LOGGED_IN = 201;
    public static final int ERROR_INVALID_MESSAGE = 301;

    private static final ChatClient INSTANCE = new ChatClient();

    private String currentUser;
    /** conversation key (the two chat names) -> its messages, oldest first */
    private final Map<String, List<ChatMessage>> conversations = new LinkedHashMap<>();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Logs in: succeeds for a non-empty name and password, refuses otherwise. */
    public void login(String name, String pwd, Callback callback) {
        String user = normalize(name);
        if (user.isEmpty()) {
            error(callback, ERROR_INVALID_USER_NAME, "用户名不能为空");
            return;
        }
        if (pwd == null || pwd.isEmpty()) {
            error(callback, ERROR_INVALID_PASSWORD, "密码不能为空");
            return;
        }
        synchronized (this) {
            currentUser = user;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Whether a user is logged in. */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Chat name of the logged-in user, or null. */
    public synchronized String getCurrentUserName() {
        return currentUser;
    }

    /** Logs out; unbindToken is about push notifications, which this stand-in has none of. */
    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Sends a text message from the logged-in user to the chat name `to` and keeps it in their conversation.
     * Returns the message, or null (after reporting the error to the callback) when nobody is logged in or the
     * receiver or text is empty. callback may be null.
     */
    public ChatMessage sendMessage(String to, String text, Callback callback) {
        String peer = normalize(to);
        ChatMessage message = null;
        synchronized (this) {
            if (currentUser != null && !peer.isEmpty() && text != null && !text.trim().isEmpty()) {
                message = new ChatMessage(currentUser, text, System.currentTimeMillis());
                String key = key(currentUser, peer);
                List<ChatMessage> list = conversations.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    conversations.put(key, list);
                }
                list.add(message);
            }
        }
        if (message == null) {
            if (!isLoggedInBefore()) {
                error(callback, ERROR_NOT_LOGGED_IN, "未登录");
            } else {
                error(callback, ERROR_INVALID_MESSAGE, peer.isEmpty() ? "接收方不能为空" : "消息不能为空");
            }
        } else if (callback != null) {
            callback.onSuccess();
        }
        return message;
    }

    /** The messages between the logged-in user and the chat name `peer`, oldest first (empty when logged out). */
    public synchronized List<ChatMessage> getMessages(String peer) {
        if (currentUser == null) {
            return Collections.emptyList();
        }
        List<ChatMessage> list = conversations.get(key(currentUser, normalize(peer)));
        return list == null ? Collections.<ChatMessage>emptyList() : new ArrayList<>(list);
    }

    private static String key(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "\n" + b : b + "\n" + a;
    }

    /** Chat names are case-insensitive (the app lower-cases the ones it chats with). */
    private static String normalize(String name) {
        return name == null ? "" : name.trim().toLowerCase();
    }

    private static void error(Callback callback, int code, String error) {
        if (callback != null) {
            callback.onError(code, error);
        }
    }
}
