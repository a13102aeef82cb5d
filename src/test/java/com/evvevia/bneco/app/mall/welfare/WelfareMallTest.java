/*
 * Tests the points-exchange mall for user 4 in four areas. Exchanging goods needs a delivery
 * address and takes the item's points off the user's credit. Exchanging a coupon needs no address
 * and adds a coupon row. The other two areas are the exchange record and the welfare page's growth
 * jobs. The helpers walk from the Me tab to the mall and from a mall item to its detail, waiting
 * for loaded content each time, while assertions read the server store's rows before and after an
 * action.
 */
package com.evvevia.bneco.app.mall.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.address.AddressActivity;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.vip.VipTest;
import com.evvevia.bneco.net.model.AddressModel;
import com.google.gson.JsonObject;

import org.junit.Test;


public class WelfareMallTest extends AppTest {


    /**
     * The store's row for user 4, whose credit and growth the tests compare before and after
     * actions; it is read anew on each call, so it reflects the latest writes.
     */
    private static JsonObject user() {
        return server.getStore().byId("users", 4);
    }

    private static WelfareMallActivity mall() {
        MainActivity main = VipTest.meTab();
        click(main.findViewById(R.id.tvIntegral));
        WelfareMallActivity mall = VipTest.open(main, WelfareMallActivity.class);
        // Both items must be listed before any test clicks a list child by index.
        waitFor(() -> shows(mall, "环保购物袋") && shows(mall, "满50减10优惠券"));
        return mall;
    }

    /**
     * Clicks the child at that index among the list's laid-out children, so the position counts
     * visible rows. It then waits until the detail shows its exchange button and a non-empty
     * values text.
     */
    private static WelfareDetailActivity detail(WelfareMallActivity mall, int position) {
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        click(list.getChildAt(position));
        WelfareDetailActivity detail = VipTest.open(mall, WelfareDetailActivity.class);
        waitFor(() -> shows(detail, "立即兑换") && !texts(detail.findViewById(R.id.tvWelfareValues)).isEmpty());
        return detail;
    }

    @Test
    public void exchangingGoodsNeedsAnAddressAndCostsItsPoints() {
        // Credit is stored as a decimal string, so it is parsed to compare with the value after
        // the exchange.
        double credit = Double.parseDouble(user().get("credit").getAsString());
        WelfareDetailActivity detail = detail(mall(), 0);
        assertTrue(shows(detail, "50福利分"));
        click(detail.tvChange);
        // Item 0 is goods, so exchanging without an address is refused.
        waitForToast("请选择配送地址");

        JsonObject row = new JsonObject();
        row.addProperty("user_id", 4);
        row.addProperty("name", "李师傅");
        row.addProperty("address", "天河路1号");
        row.addProperty("is_default", 1);
        // The store assigns the id, which is handed back as the chosen address.
        String addressId = server.getStore().add("addresses", row).get("id").getAsString();
        click(detail.findViewById(R.id.tvAddress));
        Intent select = nextStarted(detail);
        assertEquals(AddressActivity.class.getName(), select.getComponent().getClassName());
        AddressModel.ListBean address = new AddressModel.ListBean();
        address.setId(addressId);
        address.setAddress("天河路1号");
        // Plays the address screen's OK result, with a callback extra that carries only the id and
        // address text; the detail then shows that text.
        handBack(detail, select, Activity.RESULT_OK, new Intent().putExtra("callback", address));
        assertTrue(shows(detail, "天河路1号"));
        click(detail.tvChange);
        waitForToast("兑换成功");
        assertTrue(detail.isFinishing());
        // The 50 points shown are taken off, e.g. a credit of 120 becomes 70; the delta allows for
        // decimal parsing.
        assertEquals(credit - 50, Double.parseDouble(user().get("credit").getAsString()), 0.001);
    }

    @Test
    public void aCouponIsExchangedWithoutAnAddress() {
        // Adds two history rows of type 1 for user 4 before the detail opens.
        for (String seen : new String[]{"3", "11"}) {
            JsonObject history = new JsonObject();
            history.addProperty("user_id", 4);
            history.addProperty("type", 1);
            history.addProperty("type_id", seen);
            server.getStore().add("history", history);
        }
        WelfareDetailActivity detail = detail(mall(), 1);
        assertTrue(shows(detail, "20福利分"));
        waitFor(() -> shows(detail, "环保购物袋"));
        assertFalse(shows(detail, "快充数据线 1.5米"));
        assertTrue(shows(detail, "￥10.00"));
        assertFalse(shows(detail, "请选择配送地址"));
        // Counts the user's coupons before exchanging, so the check expects exactly one more
        // whatever the data held.
        int coupons = server.getStore().where("user_coupons", c -> c.get("user_id").getAsInt() == 4).size();
        click(detail.tvChange);
        waitForToast("兑换成功");
        assertEquals(coupons + 1, server.getStore().where("user_coupons", c -> c.get("user_id").getAsInt() == 4).size());
    }

    @Test
    public void changeRecordListsTheExchanges() {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 4);
        row.addProperty("goods_id", "12");
        row.addProperty("score", "20");
        row.addProperty("status", 1);
        // An exchange of goods 12 with status 1, which the record lists as shipped, with its 20
        // points.
        server.getStore().add("exchanges", row);
        WelfareMallActivity mall = mall();
        click(mall.findViewById(R.id.changeRecordView));
        WelfareChangeRecordActivity record = VipTest.open(mall, WelfareChangeRecordActivity.class);
        waitFor(() -> shows(record, "满50减10优惠券"));
        assertTrue(shows(record, "已发货"));
        assertTrue(shows(record, "20积分"));
    }

    @Test
    public void myWelfareShowsTheGrowthAndSigningInAddsToItsRecord() {
        WelfareMallActivity mall = mall();
        click(mall.findViewById(R.id.myWelfareView));
        MyWelfareActivity mine = VipTest.open(mall, MyWelfareActivity.class);
        // The welfare page shows the credit and growth read from the store, at level v3.
        waitFor(() -> shows(mine, "福利分：" + user().get("credit").getAsString()));
        int growth = user().get("growth").getAsInt();
        assertTrue(shows(mine, "成长值：" + growth + "   |   等级：v3"));
        assertTrue(shows(mine, "生日当月可领取专属福利券"));
        click(mine.findViewById(R.id.userView));
        assertTrue(shows(mine, "成长值越高等级越高，等级越高福利越多"));

        RecyclerView jobs = mine.findViewById(R.id.recyclerView);
        // Row 1's job is the daily sign-in: it adds 5 growth, flips to claimed and appears in the
        // growth record.
        click(jobs.getChildAt(1).findViewById(R.id.tvFunction));
        waitFor(() -> texts(jobs.getChildAt(1)).contains("已领取"));
        assertEquals(growth + 5, user().get("growth").getAsInt());
        click(mine.findViewById(R.id.tvGrowthRecord));
        GrowthRecordActivity record = VipTest.open(mine, GrowthRecordActivity.class);
        waitFor(() -> shows(record, "每日签到"));
        assertTrue(shows(record, "+5"));

        click(jobs.getChildAt(0).findViewById(R.id.tvFunction));
        // Row 0's job adds 50 more, for 5 + 50 = 55 over the start; the test waits for the store
        // first, then for the row's label.
        waitFor(() -> user().get("growth").getAsInt() == growth + 55);
        waitFor(() -> texts(jobs.getChildAt(0)).contains("已领取"));
        click(mall.findViewById(R.id.myWelfareView));
        // A new welfare page also shows row 0 claimed, so the claim is kept in the store, not only
        // on screen.
        RecyclerView again = VipTest.open(mall, MyWelfareActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> again.getChildCount() > 0 && texts(again.getChildAt(0)).contains("已领取"));
    }
}
