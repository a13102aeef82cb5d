/*
 * Tests order confirmation for dish soap bought from its goods page: the totals with postage,
 * freight insurance and coupons, changing the address, refusals, and the pay result screen. The
 * buyer's address and coupon rows are reset in the store before each flow. Child screens such as
 * the address and coupon pickers are started from the recorded intent, and their result intent is
 * handed back to the confirm screen with handBack. Totals trace as 19.90 per bottle plus postage,
 * for example 3 × 19.90 + 5.00 = 64.70.
 */
package com.evvevia.bneco.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.coupon.CouponActivity;
import com.evvevia.bneco.app.order.PayResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConfirmOrderActivityTest extends ShoppingTest {

    private static ConfirmOrderActivity buyThreeBottles() {
        return buyBottles(3);
    }

    /** Buys bottles of dish soap from its goods page, as the user does: 立即购买, more, 立即购买. */
    private static ConfirmOrderActivity buyBottles(int count) {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, n -> n.toGoodsDetail("5"));
        waitShows(detail, "天然洗洁精 1L");
        click(detail.findViewById(R.id.tvBuy));
        // The option sheet is the parent of the flow layout that holds the options.
        View sheet = (View) detail.findViewById(R.id.flowLayout).getParent();
        waitFor(() -> find(sheet, "1L装") != null);
        for (int i = 1; i < count; i++) {
            clickText(sheet, "+");
        }
        click(sheet.findViewById(R.id.tvBuy));
        // The confirm screen is started only after the sheet's buy button, so the test waits for a
        // started intent before reading it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return start(ConfirmOrderActivity.class, started(detail, ConfirmOrderActivity.class));
    }

    @Test
    public void paysWithAddressInsuranceAndCouponAndShowsTheUnpaidResult() {
        JsonObject coupon = buyerWithAddressAndCoupon();

        ConfirmOrderActivity confirm = buyThreeBottles();
        // 3 × 19.90 = 59.70, plus postage of 5.00.
        waitShows(confirm, "天然洗洁精 1L", "x3", "陈美", "含运费：￥5.00", "合计支付：￥64.70");

        click(confirm.findViewById(R.id.insuranceView));
        // Clicking the insurance row reveals the option, and clicking the option adds 1.00: 64.70
        // becomes 65.70.
        waitShows(confirm, "运费险￥1.00");
        clickText(confirm, "运费险￥1.00");
        waitShows(confirm, "合计支付：￥65.70");

        useCoupon(confirm);
        // The 满50减10 coupon takes off 10.00: 65.70 becomes 55.70.
        waitShows(confirm, "合计支付：￥55.70");

        clickText(confirm, "微信支付");
        click(confirm.findViewById(R.id.tvConfirm));
        Dialog check = ShadowDialog.getLatestDialog();
        // The confirm dialog must be accepted before payment is attempted.
        click(check.findViewById(com.mrmo.mandroidlib.R.id.mDialogConfirm));
        waitToast("支付失败");
        Intent toResult = started(confirm, PayResultActivity.class);
        // A failed payment still places the order: status 0 in both the extra and the row, the
        // discounted 55.70 as true_pay, and the coupon row's status moved from 1 to 3.
        assertEquals("0", toResult.getStringExtra("params_int_pay_status"));
        JsonObject order = server.getStore().byId("orders", toResult.getStringExtra("params_order_id"));
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("55.70", order.get("true_pay").getAsString());
        assertEquals(3, server.getStore().byId("user_coupons", coupon.get("id").getAsInt()).get("status").getAsInt());

        PayResultActivity result = start(PayResultActivity.class, toResult);
        waitShows(result, "支付未完成", "支付金额：￥55.70", "支付方式：微信支付", "联系客服");
    }

    @Test
    public void sendsToTheChosenAddressAtItsPostage() {
        loginBuyer();
        clear("addresses");
        row("addresses", "user_id", BUYER_ID, "name", "陈美", "phone", BUYER, "area_id", "440104", "address", "中山五路66号", "is_default", 1);
        row("addresses", "user_id", BUYER_ID, "name", "陈小美", "phone", BUYER, "area_id", "440305", "address", "科技园1号", "is_default", 0);
        ConfirmOrderActivity confirm = buyThreeBottles();
        // The default address gives a postage of 5.00.
        waitShows(confirm, "陈美", "含运费：￥5.00", "合计支付：￥64.70");

        clickText(confirm, "陈美");
        Intent toAddresses = started(confirm, com.evvevia.bneco.app.address.AddressActivity.class);
        com.evvevia.bneco.app.address.AddressActivity addresses = start(com.evvevia.bneco.app.address.AddressActivity.class, toAddresses);
        waitShows(addresses, "选择收货地址", "陈小美");
        clickText(addresses, "陈小美");
        // The picker's result intent is passed back as RESULT_OK to the confirm screen's request.
        handBack(confirm, toAddresses, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // The second address's area has a postage of 10.00: 59.70 + 10.00 = 69.70.
        waitShows(confirm, "陈小美", "广东省 深圳市 南山区科技园1号", "含运费：￥10.00", "合计支付：￥69.70");
    }

    @Test
    public void aCouponUnderItsThresholdIsRefused() {
        buyerWithAddressAndCoupon();
        ConfirmOrderActivity confirm = buyBottles(1);
        // One bottle: 19.90 + 5.00 = 24.90.
        waitShows(confirm, "x1", "合计支付：￥24.90");
        useCoupon(confirm);
        // The screen still subtracts the coupon, 24.90 − 10.00 = 14.90, even though 19.90 of goods
        // is under its threshold of 50.
        waitShows(confirm, "合计支付：￥14.90");

        click(confirm.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(com.mrmo.mandroidlib.R.id.mDialogConfirm));
        // The refusal comes on submitting, and no pay result screen is started.
        waitToast("优惠券不可用");
        assertEquals(null, shadowOf(confirm).peekNextStartedActivity());
    }

    @Test
    public void aShopCouponLowersItsSubtotal() {
        buyerWithAddressAndCoupon();
        ConfirmOrderActivity confirm = buyThreeBottles();
        waitShows(confirm, "合计支付：￥64.70");
        // The shop's discount row is found by its 优惠方式 label; this sheet is separate from the
        // coupon picker.
        click(item(confirm, "优惠方式").findViewById(R.id.discountView));
        waitShows(confirm, "满50减10￥10.00");
        View sheet = find(confirm, "满50减10￥10.00");
        // Climbs from the option's text to the nearest ancestor that holds a close button, found
        // before the option is clicked.
        while (sheet.findViewById(R.id.tvClose) == null) {
            sheet = (View) sheet.getParent();
        }
        clickText(confirm, "满50减10￥10.00");
        click(sheet.findViewById(R.id.tvClose));
        // 64.70 − 10.00 = 54.70.
        waitShows(confirm, "合计支付：￥54.70");
    }

    @Test
    public void aPayResultWithoutAnAdShows() {
        loginBuyer();
        // An unpaid 12.00 order is written straight into the store, so the pay result opens
        // without buying anything.
        JsonObject order = row("orders", "user_id", BUYER_ID, "status", 0, "true_pay", "12.00", "channel", 2);
        JsonObject ad = server.getStore().byId("ads", 10);
        // Ad 10 loses its place for this test; the finally block restores pay so that later tests
        // sharing the store see the ad.
        ad.addProperty("place", "");
        try {
            PayResultActivity result = open(PayResultActivity.class, n -> n.toPayResult(order.get("id").getAsString(), "0", 1));
            waitShows(result, "支付未完成", "支付金额：￥12.00");
        } finally {
            ad.addProperty("place", "pay");
        }
    }

    @Test
    public void anOrderToPostNeedsAnAddress() {
        loginBuyer();
        clear("addresses");
        ConfirmOrderActivity confirm = buyThreeBottles();
        // With no address there is no postage, so the total is 59.70 and the screen asks for an
        // address.
        waitShows(confirm, "天然洗洁精 1L", "合计支付：￥59.70", "请选择收货地址");
        click(confirm.findViewById(R.id.tvConfirm));
        waitToast("请设置配送信息");
    }

    /** Logs the buyer in with one default address and the 满50减10 coupon, which it gives. */
    private static JsonObject buyerWithAddressAndCoupon() {
        loginBuyer();
        clear("addresses");
        row("addresses", "user_id", BUYER_ID, "name", "陈美", "phone", BUYER, "area_id", "440104", "address", "中山五路66号", "is_default", 1);
        clear("user_coupons");
        // Clearing first leaves this as the buyer's only coupon, with status 1 and a far
        // over_date.
        return row("user_coupons", "user_id", BUYER_ID, "coupon_id", "2", "status", 1, "over_date", "2099-12-31");
    }

    /** Picks the 满50减10 coupon from the pay types' 优惠券 row, as the user does. */
    private static void useCoupon(ConfirmOrderActivity confirm) {
        // The pay types block is the parent of the 支付方式 label; its discount view opens the coupon
        // picker, unlike the shop discount row.
        View payTypes = (View) find(confirm, "支付方式").getParent();
        click(payTypes.findViewById(R.id.discountView));
        Intent toCoupons = started(confirm, CouponActivity.class);
        CouponActivity coupons = start(CouponActivity.class, toCoupons);
        waitShows(coupons, "满50减10");
        clickText(coupons, "满50减10");
        handBack(confirm, toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
    }
}
