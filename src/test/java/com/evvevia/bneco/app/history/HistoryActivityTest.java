/*
 * Checks the browsing history screen. The test opens goods 4 and shop 5 after emptying the history
 * table, checks that both appear in the history, then clears page 1 through its confirm dialog.
 * The goods entry must be removed while the shop entry stays.
 */
package com.evvevia.bneco.app.history;

import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;

public class HistoryActivityTest extends ShoppingTest {

    @Test
    public void listsTheShopsAndGoodsSeenAndClearsThem() {
        loginBuyer();
        clear("history");
        // The detail screens must finish loading, so each visit is recorded before the history
        // screen is opened.
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, n -> n.toGoodsDetail("4"));
        waitShows(goods, "便携榨汁杯");
        ShopDetailActivity shop = open(ShopDetailActivity.class, n -> n.toShop("5"));
        waitShows(shop, "星光KTV");

        HistoryActivity history = open(HistoryActivity.class, n -> n.toHistory());
        waitShows(history, "星光KTV", "便携榨汁杯");
        ((ViewPager) history.findViewById(R.id.viewPager)).setCurrentItem(1);
        clickText(history, "清空");
        waitShows(history, "确定清空最近商品浏览信息吗？");
        clickText(history, "确定");
        waitFor(history, () -> !shows(history, "便携榨汁杯"));
        assertFalse(shows(history, "便携榨汁杯"));
        waitShows(history, "星光KTV");
    }
}
