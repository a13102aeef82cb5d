/*
 * Checks the buyer's cart screen against lines written straight into the server store. It covers
 * selecting, per-shop editing, deleting and changing counts, along with the settle button's count
 * and total. It also covers the rule that one settlement holds goods of one shop only. The line
 * helper reads the store back, so each screen action is also checked against the saved cart.
 */
package com.evvevia.bneco.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvevia.bneco.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ShoppingCartActivityTest extends ShoppingTest {

    /**
     * The buyer's cart row for the goods, or null once it is gone; goods ids are stored as
     * strings, so the id is compared in that form.
     */
    private static JsonObject line(int goodsId) {
        return server.getStore().first("cart", c -> c.get("user_id").getAsInt() == BUYER_ID
                && c.get("goodsid").getAsString().equals(String.valueOf(goodsId)));
    }

    @Test
    public void selectsCountsDeletesAndSettlesOneShopsGoods() {
        loginBuyer();
        // Three lines: goods 1 option 1 count 2, goods 5 option 8 count 1, goods 3 option 4 count
        // 1; selecting all gives 2 + 1 + 1 = 4 pieces.
        cart(1, 1, 2, 5, 8, 1, 3, 4, 1);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, n -> n.toShoppingCart());
        waitShows(cart, "乐鸽优选旗舰店", "从化荔枝 5斤装", "x2", "天然洗洁精 1L", "深圳数码专营店", "快充数据线 1.5米", "去结算(0)");

        clickText(cart, "全选");
        waitShows(cart, "去结算(4)", "合计：￥155.80");
        clickText(cart, "去结算(4)");
        waitToast("暂不支持多商家商品支付！");

        click(item(cart, "深圳数码专营店").findViewById(R.id.tvEdit));
        waitShows(cart, "删除");
        clickText(cart, "删除");
        // Deleting the single cable line drops the total by 155.80 - 135.90 = 19.90 and the count
        // by one piece.
        waitShows(cart, "去结算(3)", "合计：￥135.90");
        assertFalse(shows(cart, "快充数据线 1.5米"));
        assertNull(line(3));

        click(item(cart, "乐鸽优选旗舰店").findViewById(R.id.tvEdit));
        waitShows(cart, "完成");
        clickText(item(cart, "1L装"), "+");
        // One more detergent brings the count back to 4 and the total to 135.90 + 19.90 = 155.80,
        // and the store's row for goods 5 follows to a count of 2.
        waitShows(cart, "去结算(4)", "合计：￥155.80");
        waitFor(() -> line(5).get("total").getAsInt() == 2);
        clickText(cart, "完成");

        clickText(cart, "去结算(4)");
        waitFor(() -> org.robolectric.Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, started(cart, ConfirmOrderActivity.class));
        waitShows(confirm, "从化荔枝 5斤装", "x2", "天然洗洁精 1L", "x2");
        // Settling removes the ordered lines from the store.
        assertNull(line(1));
        assertNull(line(5));
    }

    @Test
    public void anEmptyCartAndNoChoiceCannotBeSettled() {
        loginBuyer();
        // With no arguments, only the buyer's cart is emptied.
        cart();
        ShoppingCartActivity empty = open(ShoppingCartActivity.class, n -> n.toShoppingCart());
        waitShows(empty, "购物车还是空的");
        assertFalse(empty.findViewById(R.id.bottomMenuView).isShown());

        cart(2, 3, 1);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, n -> n.toShoppingCart());
        waitShows(cart, "英德红茶 250g", "去结算(0)", "合计：￥0.00");
        clickText(cart, "去结算(0)");
        waitToast("请选择结算商品");
        click(item(cart, "英德红茶 250g").findViewById(R.id.ivSelect));
        waitShows(cart, "去结算(1)", "合计：￥128.00");
        // With the only line selected, select-all shows as selected too.
        assertTrue(cart.findViewById(R.id.tvSelectAll).isSelected());
    }
}
