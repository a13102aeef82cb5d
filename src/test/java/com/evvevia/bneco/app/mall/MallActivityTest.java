/*
 * Drives the mall list through its sale-type filter and on into the goods and shop screens,
 * checking the extras each started screen receives. The helper opens a navigation popup by its
 * label and returns the list inside it. The test polls the screen after each step because the
 * screen loads its content asynchronously.
 */
package com.evvevia.bneco.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MallActivityTest extends ShoppingTest {

    /**
     * Clicks the label and takes the latest popup window the application shows. The content view's
     * first child's first child must be the ListView, and the helper returns only once that list
     * has rows, so item clicks hit loaded data.
     */
    private static ListView popupList(String navItem, MallActivity mall) {
        clickText(mall, navItem);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
        waitFor(() -> list.getCount() > 0);
        return list;
    }

    @Test
    public void filtersGoodsBySaleType() {
        MallActivity mall = open(MallActivity.class, n -> n.toMall("", "1"));
        waitFor(mall, () -> shows(mall, "从化荔枝 5斤装") && shows(mall, "筛选"));

        ListView saleTypes = popupList("筛选", mall);
        // Picks the entry at position 1, with no view; afterwards only goods of that sale type
        // stay listed.
        saleTypes.performItemClick(null, 1, 1);
        waitFor(mall, () -> shows(mall, "快充数据线 1.5米") && !shows(mall, "从化荔枝 5斤装"));
        assertFalse(shows(mall, "英德红茶 250g"));

        clickText(mall, "快充数据线 1.5米");
        assertEquals(3, started(mall, GoodsDetailActivity.class).getIntExtra("params_int_goods_id", 0));
        click(item(mall, "快充数据线 1.5米").findViewById(com.evvevia.bneco.R.id.ivMore));
        waitShows(mall, "深圳数码专营店", "店铺");
        assertFalse(shows(mall, "You may not have set the ContentView."));
        // The shop row is a swipe layout; its shop link can be clicked only after the right menu
        // has scrolled fully open, so the test keeps calling computeScroll until it has.
        SwipeMenuLayout swipe = (SwipeMenuLayout) item(mall, "深圳数码专营店");
        waitFor(mall, () -> { swipe.computeScroll(); return swipe.isRightMenuOpen(); }); // as each drawn frame scrolls it
        click(item(mall, "深圳数码专营店").findViewById(com.evvevia.bneco.R.id.tvShop));
        assertEquals("6", started(mall, ShopDetailActivity.class).getStringExtra("params_seller_id"));
    }
}
