/*
 * Seeds one collected goods (type 1) and one collected shop (type 2), both with type_id "2", and
 * checks that both are listed. Tapping the goods opens its detail page with id 2. Uncollecting it
 * through the row's popup menu removes it from both the screen and the store.
 */
package com.evvevia.bneco.app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CollectionActivityTest extends ShoppingTest {

    @Test
    public void listsCollectedGoodsAndShopsAndUncollects() {
        loginBuyer();
        clear("collections");
        row("collections", "user_id", BUYER_ID, "type", 1, "type_id", "2");
        row("collections", "user_id", BUYER_ID, "type", 2, "type_id", "2");
        CollectionActivity collection = open(CollectionActivity.class, n -> n.toCollection());
        waitShows(collection, "英德红茶 250g", "128.00", "粤香楼酒家", "类型：美食");

        clickText(collection, "英德红茶 250g");
        assertEquals(2, started(collection, GoodsDetailActivity.class).getIntExtra("params_int_goods_id", 0));

        click(item(collection, "英德红茶 250g").findViewById(R.id.ivMore));
        // The row's more button shows a PopupWindow, which is taken as the latest popup the
        // application has shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tvCollect));
        waitFor(collection, () -> !shows(collection, "英德红茶 250g"));
        // Only the goods row (type 1) is checked, since that is the only one uncollected.
        assertNull(server.getStore().first("collections", c -> c.get("user_id").getAsInt() == BUYER_ID && c.get("type").getAsInt() == 1));
    }
}
