/*
 * Registers two users, makes them friends and has the first send a message from the second's home
 * page. The second user then logs in and finds the same message in the chat opened from the first
 * user's home page. A further test opens the customer service chat from a goods page. Messages are
 * located through row in the chat's RecyclerView, and which side a row uses (leftView or
 * rightView) tells received messages from sent ones.
 */
package com.evvevia.bneco.app.common.chat.ui;

import static com.evvevia.bneco.app.friends.FriendsTest.befriend;
import static com.evvevia.bneco.app.friends.FriendsTest.register;
import static com.evvevia.bneco.app.friends.FriendsTest.row;
import static com.evvevia.bneco.app.friends.FriendsTest.via;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.friends.FriendsTest.User;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.personal.UsersHomeActivity;

import org.junit.Test;

import java.util.Arrays;

public class ChatActivityTest extends AppTest {

    /** The chat opened from the user's home page (as from a friend in 我的好友), once the page offers 发送消息. */
    private static ChatActivity chatFromHome(String userId) {
        UsersHomeActivity home = start(UsersHomeActivity.class, via(n -> n.toUsersHome(userId)));
        TextView tvMsg = home.findViewById(R.id.tvMsg);
        // The button text is polled until it reads 发送消息, because the label shows only after the
        // home page has loaded.
        waitFor(() -> "发送消息".equals(tvMsg.getText().toString()));
        click(tvMsg);
        return start(ChatActivity.class, nextStarted(home));
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edtContent)).setText(text);
        click(chat.findViewById(R.id.tvSend));
    }

    @Test
    public void friendsChat() {
        User a = register();
        User b = register();
        befriend(a, b);
        login(a.phone, "123456");
        ChatActivity chat = chatFromHome(b.id);
        assertTrue(shows(chat, b.nick));
        // A message of spaces only counts as empty: a toast appears and the adapter stays empty.
        send(chat, "   ");
        waitForToast("请输入消息");
        assertEquals(0, chat.recyclerView.getAdapter().getItemCount());
        send(chat, "周末一起去白云山？");
        waitFor(() -> row(chat.recyclerView, "周末一起去白云山？") != null);
        // The input box is emptied after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.edtContent)).getText().toString());
        assertTrue(texts(row(chat.recyclerView, "周末一起去白云山？")).contains(a.nick));

        // Logging in again switches the app to the other user.
        login(b.phone, "123456");
        ChatActivity other = chatFromHome(a.id);
        waitFor(() -> row(other.recyclerView, "周末一起去白云山？") != null);
        // In the receiver's row, the second and third texts are the sender's nickname and then the
        // message.
        assertEquals(Arrays.asList(a.nick, "周末一起去白云山？"),
                texts(row(other.recyclerView, "周末一起去白云山？")).subList(1, 3));
        // A received message is shown on the left side.
        assertEquals(android.view.View.VISIBLE, row(other.recyclerView, "周末一起去白云山？").findViewById(R.id.leftView).getVisibility());
    }

    @Test
    public void customerServiceFromGoods() {
        User user = register();
        login(user.phone, "123456");
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, via(n -> n.toGoodsDetail(8)));
        waitFor(() -> shows(goods, "白云山门票（成人）"));
        click(goods.findViewById(R.id.tvServer));
        ChatActivity chat = start(ChatActivity.class, nextStarted(goods));
        assertTrue(shows(chat, "乐鸽客服"));
        send(chat, "门票可以改期吗");
        waitFor(() -> row(chat.recyclerView, "门票可以改期吗") != null);
        // The user's own message is shown on the right side.
        assertEquals(android.view.View.VISIBLE, row(chat.recyclerView, "门票可以改期吗").findViewById(R.id.rightView).getVisibility());
    }
}
