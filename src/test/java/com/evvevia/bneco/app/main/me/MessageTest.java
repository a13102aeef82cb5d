/*
 * Checks the message centre for a freshly registered user: the unread dot on the me tab, the
 * notice summary row and its list, and that reading the notices clears the dot. A second test
 * checks that the order-helper row is offered and opens its screen. Each screen is built from the
 * intent the previous screen started.
 */
package com.evvevia.bneco.app.main.me;

import static com.evvevia.bneco.app.friends.FriendsTest.register;
import static com.evvevia.bneco.app.friends.FriendsTest.row;
import static com.evvevia.bneco.app.friends.FriendsTest.via;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.friends.FriendsTest.User;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.order.OrderHelperActivity;
import com.evvevia.bneco.common.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class MessageTest extends AppTest {

    /**
     * Opens the main screen on tab position 4, where the me page holds the message icon and the
     * unread dot.
     */
    private static MainActivity meTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAMS_OPTION_POSITION, 4);
        return start(MainActivity.class, intent);
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void systemMessagesAreListedAndRead() {
        User user = register();
        login(user.phone, "123456");
        MainActivity main = meTab();
        // A visible dot means an unread notice exists before the message list is opened.
        waitFor(() -> main.findViewById(R.id.pointView) != null && main.findViewById(R.id.pointView).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ivMsg));

        MessageActivity message = start(MessageActivity.class, nextStarted(main));
        waitFor(() -> row(list(message), "通知消息") != null);
        // The summary row shows the newest notice's title, time and text, in that order.
        assertEquals(Arrays.asList("通知消息", "2026-12-05 09:00:00", "双十二会员福利周即将开启，敬请期待"),
                texts(row(list(message), "通知消息")));
        click(row(list(message), "通知消息"));

        SystemMessageActivity notices = start(SystemMessageActivity.class, nextStarted(message));
        waitFor(() -> row(list(notices), "欢迎来到乐鸽城市生活平台！") != null);
        // The welcome row is awaited only to know the list has loaded; the first child holds the
        // same newest notice as the summary.
        assertEquals(Arrays.asList("2026-12-05 09:00:00", "双十二会员福利周即将开启，敬请期待"), texts(list(notices).getChildAt(0)));

        // A new main screen is started so the dot state is loaded again after reading; the check
        // expects INVISIBLE rather than GONE.
        MainActivity again = meTab();
        waitFor(() -> again.findViewById(R.id.pointView) != null && again.findViewById(R.id.pointView).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void withoutOrderNoticesTheOrderHelperIsStillOffered() {
        User user = register();
        login(user.phone, "123456");
        MessageActivity message = start(MessageActivity.class, via(Navigator::toMessage));
        // The order-helper row appears even though this new user has no order notices.
        waitFor(() -> row(list(message), "订单助手") != null);
        assertEquals("订单助手", texts(row(list(message), "订单助手")).get(0));
        click(row(list(message), "订单助手"));
        assertEquals(OrderHelperActivity.class.getName(), nextStarted(message).getComponent().getClassName());
    }
}
