/*
 * Tests membership levels and cash recharge from the Me tab and the VIP screens. meTab prepares
 * user 4 with an order notice and without saved rights, opens MainActivity on that tab and waits
 * for its lists to load; the tests click from there and then open the screen started last with its
 * own Intent. Payments answer unpaid unless MPayConfig is switched to paid, which only the
 * recharge test does, inside a try whose finally switches it back.
 */
package com.evvevia.bneco.app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.wallet.WalletTest;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.google.gson.JsonObject;
import com.mrmo.mpaylib.MPayConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class VipTest extends AppTest {


    /** The Me tab of 13800000004 (level 3, 乐鸽达人), its member data loaded; the user has an order notice to list. */
    public static MainActivity meTab() {
        // The notice is added only when user 4 has none, so repeated calls leave one.
        if (server.getStore().first("order_notices", n -> n.get("user_id").getAsInt() == 4) == null) {
            JsonObject notice = new JsonObject();
            notice.addProperty("user_id", 4);
            notice.addProperty("content", "您的订单已发货，请注意查收");
            server.getStore().add("order_notices", notice);
        }
        login("13800000004", "123456");
        // The rights the login saved are dropped, so that they show once the tab's own user request has answered
        // (it lists them again, which would replace an item under a click).
        UserModel saved = MUserData.getModel(RuntimeEnvironment.getApplication());
        saved.getVip_list_config().clear();
        MUserData.save(RuntimeEnvironment.getApplication(), saved);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.PARAMS_OPTION_POSITION, 4));
        // 李师傅 and three member-right items show that both the user request and the rights list
        // have loaded.
        waitFor(() -> shows(main, "李师傅")
                && ((RecyclerView) main.findViewById(R.id.mumberRecyclerView)).getChildCount() == 3);
        return main;
    }

    /** The screen the activity started last, checked to be that one, started with the Intent the app made. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // The Intent is what the from screen started last, so the click that starts the screen
        // must come first; a different screen fails the assertion.
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The shown item of the list that holds the text. */
    public static View item(RecyclerView list, String text) {
        // Only the children laid out now are searched, so an item scrolled off the list is not
        // found; the tests scroll to it first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void buyingALevelGoesThroughBillingWhichAnswersUnpaid() {
        JsonObject user = WalletTest.register("");
        login(user.get("phone").getAsString(), "123456");
        MainActivity main = start(MainActivity.class);
        new Navigator(main).toVipPay();
        VipActivity vip = open(main, VipActivity.class);
        waitFor(() -> shows(vip, "乐鸽红人"));
        assertTrue(shows(vip, "VIP会员"));
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // The footer is the adapter's last position; its price line is checked only after it is
        // scrolled into view.
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer);
        // Before any choice the footer reads 99元; choosing 乐鸽达人 makes it 999元.
        waitFor(() -> shows(vip, "需支付：99元"));
        list.scrollToPosition(3);
        waitFor(() -> shows(vip, "乐鸽达人"));
        click(item(list, "乐鸽达人"));
        list.scrollToPosition(footer);
        waitFor(() -> shows(vip, "需支付：999元"));
        click(vip.findViewById(R.id.tvConfirm));
        // Billing answers unpaid, so a failure toast shows, the level stays 0, and a payment row
        // of 999.00 is kept for this user.
        waitForToast("支付失败");
        assertEquals(0, user.get("level").getAsInt());
        // The payment row is found by comparing user_id with the user's id as JSON elements.
        assertEquals("999.00", server.getStore().first("payments", p -> p.get("user_id").equals(user.get("id"))).get("amount").getAsString());
    }

    @Test
    public void aMemberRightOpensItsLevelWhichTheMemberHasAlready() {
        MainActivity main = meTab();
        // Member right 1 opens VipActivity on its level, preselected at 299元.
        click(((RecyclerView) main.findViewById(R.id.mumberRecyclerView)).getChildAt(1));
        VipActivity vip = open(main, VipActivity.class);
        waitFor(() -> shows(vip, "需支付：299元"));
        assertTrue(shows(vip, "乐鸽红人"));
        click(vip.findViewById(R.id.tvConfirm));
        // The user already holds that level, so confirming is refused with a toast.
        waitForToast("您已是该等级会员");
    }

    @Test
    public void cashRechargeOfTheSelectedCardPaysThroughBilling() {
        MainActivity main = meTab();
        RecyclerView cards = main.findViewById(R.id.czRecyclerView);
        // The recharge cards load asynchronously; there are three.
        waitFor(() -> cards.getChildCount() == 3);
        // Card 1 carries its amount of 100元 and its 115-point bonus into CashRechargeActivity.
        click(cards.getChildAt(1));
        click(main.findViewById(R.id.tvCashRecharge));
        CashRechargeActivity recharge = open(main, CashRechargeActivity.class);
        assertTrue(shows(recharge, "100元"));
        assertTrue(shows(recharge, "充100得115爱心积分"));
        assertTrue(shows(recharge, "需支付：100元"));
        click(recharge.findViewById(R.id.tvConfirm));
        // With billing unpaid, the first confirm fails.
        waitForToast("支付失败");

        // Paid is switched on only for the retry, and the finally switches it back so later tests
        // see unpaid billing again.
        MPayConfig.setPaidForTests(true);
        try {
            click(recharge.findViewById(R.id.tvConfirm));
            waitForToast("支付成功！");
            // A paid recharge closes the screen.
            waitFor(recharge::isFinishing);
        } finally {
            MPayConfig.setPaidForTests(false);
        }
    }
}
