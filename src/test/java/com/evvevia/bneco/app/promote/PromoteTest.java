/*
 * Tests of the promotion section as seen by user id 4. They cover the overview and tribe, tribe
 * sorting, earned and spent value records, searching commissions on viewed goods, claiming a level
 * coupon and the level info page. Tests seed fake-server rows through row() before promote() opens
 * the screen, so the first load already sees them. tribeTab and before find the two tribe
 * fragments and compare the order of names shown in them.
 */
package com.evvevia.bneco.app.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.main.me.ScoreRecordActivity;
import com.evvevia.bneco.app.vip.VipTest;
import com.evvevia.bneco.app.wallet.WalletTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;


public class PromoteTest extends AppTest {


    /** 我的推广 of 13800000004, opened from the Me tab. */
    public static PromoteActivity promote() {
        // The introducer line is used as the signal that the promotion screen has loaded.
        MainActivity main = VipTest.meTab();
        click(main.findViewById(R.id.generalizeView));
        PromoteActivity promote = VipTest.open(main, PromoteActivity.class);
        waitFor(() -> shows(promote, "介绍人:乐鸽小王"));
        return promote;
    }

    /**
     * kv alternates keys and values, and every value is stored as its String.valueOf text. user_id
     * is set to 4 first, and a "user_id" pair in kv replaces it, as the order rows do. An
     * odd-length kv throws ArrayIndexOutOfBoundsException.
     */
    private static JsonObject row(String table, Object... kv) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 4);
        for (int i = 0; i < kv.length; i += 2) {
            row.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return server.getStore().add(table, row);
    }

    @Test
    public void promotionShowsTheOverviewAndTheTribe() {
        // A user registered with code BN10004 is expected to appear in the tribe by nick.
        JsonObject invited = WalletTest.register("BN10004");
        PromoteActivity promote = promote();
        // The friend count is taken after that registration, so it includes the new invitee.
        int friends = server.getStore().where("users", u -> u.has("up_id") && u.get("up_id").getAsInt() == 4).size();
        assertTrue(shows(promote, "李师傅"));
        assertTrue(shows(promote, "我的乐鸽分值：0.00"));
        assertTrue(shows(promote, "推广总览"));
        assertTrue(shows(promote, "本周消费"));
        waitFor(() -> shows(promote, "乐友(人):") && shows(promote, invited.get("nick").getAsString())
                && shows(promote, String.valueOf(friends)) && shows(promote, "一级：0个成员   二级：0个成员"));
    }

    @Test
    public void theTribeSortsAsItsButtonsSay() {
        // Two users are registered under BN10004, and a third under early's own code, giving early
        // one invitee. late has a 90 order dated 2020-01-01 and early a 30 order dated today.
        JsonObject late = WalletTest.register("BN10004"), early = WalletTest.register("BN10004");
        early.addProperty("create_time", "2020-01-01 10:00:00");
        WalletTest.register(early.get("code").getAsString());
        row("orders", "user_id", late.get("id"), "status", 1, "true_pay", 90, "create_date", "2020-01-01").add("items", new JsonArray());
        row("orders", "user_id", early.get("id"), "status", 1, "true_pay", 30, "create_date", LocalDate.now()).add("items", new JsonArray());
        String a = early.get("nick").getAsString(), b = late.get("nick").getAsString();
        PromoteActivity promote = promote();
        View tribe = tribeTab(promote, false), week = tribeTab(promote, true);
        // By default late comes before early. After tapping the count sort, early, who has an
        // invitee, comes first. The this-week tab also puts early first, since only early's order
        // falls in the current week.
        waitFor(() -> before(tribe, b, a));
        click(tribe.findViewById(R.id.tvSortCount));
        waitFor(() -> before(tribe, a, b));
        waitFor(() -> before(week, a, b));
    }

    /** The view of the 我的部落 tab, or of the 本周消费 one, whose first sort reads 按照消费业绩排序. */
    private static View tribeTab(PromoteActivity promote, boolean thisWeek) {
        for (Fragment tab : promote.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyTribeFragment && texts(tab.getView()).contains("按照消费业绩排序") == thisWeek) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tribe tab");
    }

    /**
     * Compares first occurrences and returns false when either name is missing, so a waitFor keeps
     * polling until both names have loaded.
     */
    private static boolean before(View list, String first, String second) {
        List<String> shown = texts(list);
        return shown.contains(first) && shown.contains(second) && shown.indexOf(first) < shown.indexOf(second);
    }

    @Test
    public void recordsListTheValuesEarnedAndSpent() {
        // log_type 4 seeds an earned entry with a paid price, and log_type 3 seeds a spent entry
        // of -20. The earned one shows on the record screen, and the spent one on the screen
        // opened from it.
        row("user_logs", "log_type", 4, "intro", "阿强 购买 从化荔枝 5斤装", "amount", "6.80", "paid_price", "68.00");
        row("user_logs", "log_type", 3, "intro", "兑换福利分", "amount", "-20");
        PromoteActivity promote = promote();
        click(promote.findViewById(R.id.tvRecord));
        PromoteRecordActivity record = VipTest.open(promote, PromoteRecordActivity.class);
        waitFor(() -> shows(record, "阿强 购买 从化荔枝 5斤装"));
        assertTrue(shows(record, "68.00"));
        click(record.findViewById(R.id.tvChange));
        ScoreRecordActivity used = VipTest.open(record, ScoreRecordActivity.class);
        waitFor(() -> shows(used, "兑换福利分"));
        assertTrue(shows(used, "使用乐鸽分值记录"));
        assertTrue(shows(used, "-20"));
    }

    @Test
    public void commissionsOfTheGoodsSeenAreSearchable() {
        // Two type-1 history rows for goods 1 and 2 make both products appear on the commission
        // check list.
        row("history", "type", 1, "type_id", 1);
        row("history", "type", 1, "type_id", 2);
        PromoteActivity promote = promote();
        click(promote.findViewById(R.id.tvCheck));
        CheckPSValuesActivity check = VipTest.open(promote, CheckPSValuesActivity.class);
        waitFor(() -> shows(check, "从化荔枝 5斤装") && shows(check, "英德红茶 250g"));
        EditText search = check.findViewById(R.id.edtSearch);
        search.setText("红茶");
        // The search runs through the keyboard's search action, not through a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shows(check, "从化荔枝 5斤装"));
        assertTrue(shows(check, "英德红茶 250g"));
    }

    @Test
    public void theTribeHandsOutTheCouponsOfTheLevel() {
        PromoteActivity promote = promote();
        click(promote.findViewById(R.id.tvGetTicket));
        VipTribeActivity tribe = VipTest.open(promote, VipTribeActivity.class);
        waitFor(() -> shows(tribe, "乐鸽分值：0.00"));
        assertTrue(shows(tribe, "乐鸽达人"));
        RecyclerView list = tribe.findViewById(R.id.recyclerView);
        // The list must hold more than three items before scrolling, so the coupon row exists.
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        // Scrolling to position 1 brings the coupon row into the laid-out range so its text can be
        // found.
        list.scrollToPosition(1);
        waitFor(() -> shows(tribe, "VIP会员周福利券"));
        // The coupon count is taken before the claim. After the tap the button reads 不可领取 and
        // exactly one more coupon exists for user 4.
        int got = server.getStore().where("user_coupons", c -> c.get("user_id").getAsInt() == 4).size();
        View coupon = VipTest.item(list, "VIP会员周福利券");
        assertTrue(texts(coupon).contains("免费领取"));
        click(coupon.findViewById(R.id.tvChange));
        waitFor(() -> texts(coupon).contains("不可领取"));
        assertEquals(got + 1, server.getStore().where("user_coupons", c -> c.get("user_id").getAsInt() == 4).size());
    }

    @Test
    public void levelInfoOpensFromThePromotion() {
        PromoteActivity promote = promote();
        click(promote.findViewById(R.id.tvHelp));
        LevelInfoActivity info = VipTest.open(promote, LevelInfoActivity.class);
        assertTrue(shows(info, "等级介绍"));
    }
}
