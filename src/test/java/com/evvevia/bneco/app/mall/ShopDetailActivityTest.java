/*
 * Covers a restaurant's shop page: its goods, comments and intro, and collecting the shop. It also
 * covers ordering from the shop's menu through the menu's cart to the confirm-order screen, and
 * the reservation desk that lists shops to order from. Picking a service time slot is returned as
 * an activity result. Each screen reached by a click is started from the Intent the clicked screen
 * fired, so each hop also checks which screen was targeted.
 */
package com.evvevia.bneco.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvevia.bneco.R;

import org.junit.Test;

public class ShopDetailActivityTest extends ShoppingTest {

    @Test
    public void showsGoodsCommentsAndIntroAndCollectsTheShop() {
        loginBuyer();
        // Deletes the buyer's collections first, so the shop starts uncollected and the collect
        // button shows.
        server.getStore().remove("collections", c -> c.get("user_id").getAsInt() == BUYER_ID);
        ShopDetailActivity shop = open(ShopDetailActivity.class, n -> n.toShop("2"));
        waitShows(shop, "粤香楼酒家", "粤式早茶双人套餐", "招牌烧鹅饭", "排队太久了", "地道粤式茶点与小炒", "收藏店铺");

        clickText(shop, "收藏店铺");
        waitShows(shop, "取消收藏");
        // A second, fresh screen for the same shop shows it collected, so the collection was saved
        // in the store rather than only toggled on screen.
        ShopDetailActivity again = open(ShopDetailActivity.class, n -> n.toShop("2"));
        waitShows(again, "粤香楼酒家", "取消收藏");

        clickText(shop, "招牌烧鹅饭");
        assertEquals(7, started(shop, GoodsDetailActivity.class).getIntExtra("params_int_goods_id", 0));
    }

    @Test
    public void ordersFromTheShopMenuThroughItsCart() {
        loginBuyer();
        server.getStore().remove("cart", c -> c.get("user_id").getAsInt() == BUYER_ID);
        ShopDetailActivity shop = open(ShopDetailActivity.class, n -> n.toShop("2"));
        waitShows(shop, "粤香楼酒家");
        click(shop.findViewById(R.id.tvOrder));
        ShopShoppingActivity menu = start(ShopShoppingActivity.class, started(shop, ShopShoppingActivity.class));
        waitShows(menu, "粤香楼酒家", "粤式早茶双人套餐", "招牌烧鹅饭");
        // Confirm stays disabled while nothing is chosen.
        assertFalse(menu.findViewById(R.id.tvConfirm).isEnabled());

        clickText(item(menu, "粤式早茶双人套餐"), "+");
        clickText(item(menu, "粤式早茶双人套餐"), "+");
        clickText(item(menu, "招牌烧鹅饭"), "+");
        waitFor(() -> menu.findViewById(R.id.tvConfirm).isEnabled());

        click(menu.findViewById(R.id.ivShoppingCart));
        // Each chosen name is counted twice, once in the menu list and once in the opened
        // selected-goods sheet, hence 2 for both goods.
        waitFor(menu, () -> shows(menu, "已选商品") && count(menu, "粤式早茶双人套餐") == 2 && count(menu, "招牌烧鹅饭") == 2);
        click(menu.findViewById(R.id.tvConfirm));
        // The confirm screen starts after an asynchronous step, so the test waits for a started
        // Intent before checking it.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, started(menu, ConfirmOrderActivity.class));
        // Quantities follow the clicks: two plus taps give x2, one gives x1.
        waitShows(confirm, "粤香楼酒家", "粤式早茶双人套餐", "x2", "招牌烧鹅饭", "x1");
    }

    @Test
    public void reservationDeskListsRestaurantsToOrderFrom() {
        loginBuyer();
        ReservationDeskActivity desk = open(ReservationDeskActivity.class, n -> n.toReservationDesk());
        waitShows(desk, "粤香楼酒家");
        // Only the restaurant is listed, not the other shop in the same data.
        assertFalse(shows(desk, "深圳数码专营店"));
        clickText(desk, "粤香楼酒家");
        assertEquals("2", started(desk, ShopShoppingActivity.class).getStringExtra("params_seller_id"));
    }

    @Test
    public void serverTimeNeedsADayAndATimeAndHandsThemBack() {
        ServerTimeActivity time = open(ServerTimeActivity.class, n -> n.toServerTime("4", 3));
        // Slot labels carry the time and its availability on two lines.
        waitShows(time, "09:00-11:00\n可预约");
        clickText(time, "确定");
        // Confirming without a chosen slot keeps the screen open with a prompt.
        waitToast("请选择时间");
        clickText(time, "09:00-11:00\n可预约");
        clickText(time, "确定");
        assertTrue(time.isFinishing());
        Intent result = shadowOf(time).getResultIntent();
        // The returned time is the slot label's first line, and the slot id comes back as a
        // string.
        assertEquals("09:00-11:00", result.getStringExtra(ServerTimeActivity.CALLBACK_TIME));
        assertEquals("1", result.getStringExtra(ServerTimeActivity.CALLBACK_TIME_ID));
    }
}
