/*
 * Checks the coupon list and the coupon detail screen for a buyer. The test empties the
 * user_coupons table and seeds two coupons that both expire on 2099-12-31: coupon 2 with status 1
 * and coupon 1 with status 3. It then checks that tab 0 shows only the status-1 coupon and tab 2
 * shows only the status-3 one. Finally it opens the unused coupon's detail screen.
 */
package com.evvevia.bneco.app.coupon;

import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;

public class CouponActivityTest extends ShoppingTest {

    @Test
    public void listsUnusedAndSpentCouponsAndShowsOne() {
        loginBuyer();
        clear("user_coupons");
        // The status value picks the tab: this status-1 row must appear on tab 0, while the
        // status-3 row below must appear on tab 2 only.
        row("user_coupons", "user_id", BUYER_ID, "coupon_id", "2", "status", 1, "over_date", "2099-12-31");
        row("user_coupons", "user_id", BUYER_ID, "coupon_id", "1", "status", 3, "over_date", "2099-12-31");
        CouponActivity coupons = open(CouponActivity.class, n -> n.toCoupon());
        waitShows(coupons, "我的优惠券", "满50减10", "满50元可用", "使用期限：2099-12-31");
        assertFalse(shows(coupons, "新人专享券"));

        TabLayout tabs = coupons.findViewById(R.id.tabLayout);
        // The decor view has to settle before each tab switch, so the click does not land while
        // the list is still redrawing.
        waitAtRest(coupons.getWindow().getDecorView());
        tabs.getTabAt(2).select();
        // The wait needs both conditions, so a list still showing the old tab's coupon does not
        // pass.
        waitFor(coupons, () -> shows(coupons, "新人专享券") && !shows(coupons, "满50减10"));

        waitAtRest(coupons.getWindow().getDecorView());
        tabs.getTabAt(0).select();
        waitFor(coupons, () -> shows(coupons, "满50减10") && !shows(coupons, "新人专享券"));
        clickText(coupons, "满50减10");
        CouponDetailActivity detail = start(CouponDetailActivity.class, started(coupons, CouponDetailActivity.class));
        waitShows(detail, "满50元可用", "满50减10", "使用期限：2099-12-31", "状态：未使用");
    }
}
