/*
 * Drives the friends screens end to end with fresh users made on the test server. register, post
 * and befriend create accounts and friendships over HTTP, exactly as the app's form posts do. via,
 * row and viewWithText then open screens and find rows and texts in them. Each test registers its
 * own users, so the tests share no friendship state. Only the PHONES counter is shared, and it
 * keeps their phone numbers apart.
 */
package com.evvevia.bneco.app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.UsersHomeActivity;
import com.evvevia.bneco.common.Navigator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class FriendsTest extends AppTest {
    /**
     * Counts the phones handed out in this JVM, so two calls to register within one run get
     * different numbers.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A new user of the backend stand-in (password 123456): its phone, token, id and nick. */
    public static class User {
        /**
         * The token is used to post as this user, and the id is used as a friend_id. The nick is
         * what the list rows show.
         */
        public final String phone, token, id, nick;

        /**
         * Reads the fields from the register answer's data object. If a key is absent, Gson's get
         * returns null and the getAsString call throws.
         */
        User(String phone, JsonObject data) {
            this.phone = phone;
            this.token = data.get("token").getAsString();
            this.id = data.get("id").getAsString();
            this.nick = data.get("nick").getAsString();
        }
    }

    /** Registers a user as the register screen does: a code for the phone, then the account. */
    public static User register() {
        // The suffix is the counter plus ten times a time-based value from 0 to 499. For example,
        // counter 3 and nanoTime % 500 = 42 give 3 + 420 = 423, so the phone is 13615000423. %04d
        // pads the suffix to four digits.
        String phone = String.format("1361500%04d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 500) * 10);
        // Type 1 asks for a registration code, and the server returns that code in its data. The
        // next call can then confirm the code without reading any SMS.
        String code = post("User/getcode", "phone", phone, "type", "1").getAsJsonObject().get("code").getAsString();
        return new User(phone, post("User/register", "phone", phone, "pwd", "123456", "confirm", code).getAsJsonObject());
    }

    /** Posts an action to the backend stand-in as the app does; its data, or a failure with its msg. */
    public static JsonElement post(String action, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            // keysAndValues must hold key/value pairs. With an odd count, the last key reads past
            // the end and throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // Only values are URL-encoded, and pairs are joined with "&". For example,
                // ("phone","136","type","1") becomes phone=136&type=1.
                body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + action).openConnection();
            // Output must be enabled before getOutputStream. Writing a body makes
            // HttpURLConnection send the request as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = new JsonParser().parse(read(connection.getInputStream())).getAsJsonObject();
            // Any status other than 1 fails the test at once. The error names the action and the
            // server's msg, so the failing call is easy to spot.
            if (answer.get("status").getAsInt() != 1) {
                throw new AssertionError(action + ": " + answer.get("msg").getAsString());
            }
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads to the end of the stream in 4 KB chunks, closes it, and decodes the bytes as UTF-8.
     * Because decoding happens once at the end, multibyte characters split across chunks stay
     * intact.
     */
    public static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** Makes two users friends as the app does: a request from a, accepted by b. */
    public static void befriend(User a, User b) {
        // Sends the request from a's side, just as the add dialog would.
        post("User/addFriends", "token", a.token, "friend_id", b.id, "content", "hi");
        JsonElement applies = post("User/getFriendApplyList", "token", b.token).getAsJsonObject().get("list");
        // Takes the last entry of b's apply list as the request just sent, and accepts it by its
        // id.
        String applyId = applies.getAsJsonArray().get(applies.getAsJsonArray().size() - 1).getAsJsonObject().get("id").getAsString();
        post("User/agreedToFriend", "token", b.token, "id", applyId);
    }

    /** The Intent a Navigator call starts from a screen of the app. */
    public static Intent via(Consumer<Navigator> call) {
        // The plain Activity goes through setup so that Navigator gets a started context. The
        // Intent is then taken from that host's started list.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(new Navigator(host));
        return nextStarted(host);
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        // Only the rows currently attached to the RecyclerView are searched. A row scrolled off
        // screen is not a child, so it yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth first and returns the first TextView whose text matches exactly and that is
     * itself VISIBLE. EditText is a TextView, so input fields can match too. Returns null when
     * nothing matches.
     */
    public static TextView viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user reads the list before going on (the list's pull-down header has closed again). */
    public static void looksAWhile() {
        // Advances the main looper's clock by two seconds and runs any tasks due in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static MyFriendsActivity myFriends() {
        return start(MyFriendsActivity.class, via(Navigator::toMyFriends));
    }

    @Test
    public void friendRequestSentFromMakeFriends() {
        User a = register();
        User b = register();
        // Sex 2 puts b under tab 2 of the make-friends screen, which is where both tests look for
        // b.
        post("User/setSex", "token", b.token, "sex", "2");
        login(a.phone, "123456");
        MyFriendsActivity friends = myFriends();
        click(viewWithText(friends.getWindow().getDecorView(), "添加"));
        MakeFriendsActivity make = start(MakeFriendsActivity.class, nextStarted(friends));
        // Tab 2 is the one whose list contains b after b's sex is set to 2.
        make.tabLayout.getTabAt(2).select();
        waitFor(() -> row(make.recyclerView, b.nick) != null);
        click(row(make.recyclerView, b.nick).findViewById(R.id.tvAdd));
        // Clicking add opens a dialog. The latest dialog is where the request message is typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtContent)).setText("我是" + a.nick);
        click(viewWithText(dialog.getWindow().getDecorView(), "发送"));
        waitForToast("好友申请已发送");

        // Logging in as b replaces a's session, so the screens opened next load b's data.
        login(b.phone, "123456");
        MyFriendsActivity bFriends = myFriends();
        waitFor(() -> viewWithText(bFriends.recyclerView, "新的朋友") != null);
        click(viewWithText(bFriends.recyclerView, "新的朋友"));
        NewFriendsActivity news = start(NewFriendsActivity.class, nextStarted(bFriends));
        waitFor(() -> row(news.recyclerView, a.nick) != null);
        // The new-friends row must carry both a's message and an accept button.
        assertTrue(texts(row(news.recyclerView, a.nick)).containsAll(java.util.Arrays.asList("我是" + a.nick, "接受")));
    }

    @Test
    public void friendRequestAcceptedShowsInMyFriends() {
        User a = register();
        User b = register();
        // The request is posted directly for a, so this test covers only the accepting side.
        post("User/addFriends", "token", a.token, "friend_id", b.id, "content", "加个好友吧");
        login(b.phone, "123456");
        NewFriendsActivity news = start(NewFriendsActivity.class, via(Navigator::toNewFriends));
        waitFor(() -> row(news.recyclerView, a.nick) != null);
        click(row(news.recyclerView, a.nick).findViewById(R.id.tvAccept));
        waitForToast("已添加为好友");
        // After accepting, the same row changes to the added text instead of disappearing.
        waitFor(() -> texts(row(news.recyclerView, a.nick)).contains("已添加"));

        MyFriendsActivity friends = myFriends();
        waitFor(() -> row(friends.recyclerView, a.nick) != null);
        // A friend row holds exactly two texts in this order, so any extra text in the row fails
        // the test.
        assertEquals(java.util.Arrays.asList("L", a.nick), texts(row(friends.recyclerView, a.nick)));
        click(row(friends.recyclerView, a.nick));
        Intent home = nextStarted(friends);
        assertEquals(UsersHomeActivity.class.getName(), home.getComponent().getClassName());
        // The user home screen is keyed by the clicked friend's id.
        assertEquals(a.id, home.getStringExtra(UsersHomeActivity.PARAMS_USER_ID));
    }

    @Test
    public void makeFriendsFiltersBySexAndOffersNoRequestToAFriend() {
        User a = register();
        User b = register();
        post("User/setSex", "token", b.token, "sex", "2");
        befriend(a, b);
        login(a.phone, "123456");
        MakeFriendsActivity make = start(MakeFriendsActivity.class, via(Navigator::toMakeFriends));
        make.tabLayout.getTabAt(2).select();
        waitFor(() -> row(make.recyclerView, b.nick) != null);
        // Tab 2 must not list the seeded user that tab 1 shows, which proves the tab filters.
        assertNull(row(make.recyclerView, "李师傅"));
        // b is already a friend, so b's add button has no click listener and offers no request.
        assertFalse(row(make.recyclerView, b.nick).findViewById(R.id.tvAdd).hasOnClickListeners());

        // Waits before the tab switch so the list header has closed again when tab 1 loads.
        looksAWhile();
        make.tabLayout.getTabAt(1).select();
        waitFor(() -> row(make.recyclerView, "李师傅") != null);
        assertNull(row(make.recyclerView, b.nick));
        assertTrue(row(make.recyclerView, "李师傅").findViewById(R.id.tvAdd).hasOnClickListeners());
    }
}
