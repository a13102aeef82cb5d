/*
 * Tests the goods detail page: picking an option and a count into the cart, then collecting,
 * sharing, calling the shop, opening its map and opening the comment list. The option sheet is
 * looked up again each time it is used, because it only exists while it is open. Outcomes are
 * checked through the intents the page starts and the state of its views.
 */
package com.evvevia.bneco.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.map.MapActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsDetailActivityTest extends ShoppingTest {

    private static View optionsSheet(GoodsDetailActivity detail) {
        // Works only while the sheet is open, since the flow layout exists only then.
        return (View) detail.findViewById(R.id.flowLayout).getParent();
    }

    @Test
    public void addsTheChosenOptionAndCountToTheCart() {
        loginBuyer();
        cart();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, n -> n.toGoodsDetail("1"));
        waitShows(detail, "从化荔枝 5斤装", "产地直发，新鲜采摘", "乐鸽优选旗舰店", "很甜，物流很快");

        click(detail.findViewById(R.id.tvAddShoppingCart));
        waitFor(() -> find(optionsSheet(detail), "10斤装") != null);
        // Choosing 10斤装 and then tapping + gives a count of 2, shown later in the cart as x2.
        clickText(optionsSheet(detail), "10斤装");
        clickText(optionsSheet(detail), "+");
        click(optionsSheet(detail).findViewById(R.id.tvAddShoppingCart));
        // The flow layout disappearing shows that the sheet closed after adding.
        waitFor(() -> detail.findViewById(R.id.flowLayout) == null);

        click(detail.findViewById(R.id.tvShoppingCart));
        Intent intent = nextStarted(detail);
        assertEquals(ShoppingCartActivity.class.getName(), intent.getComponent().getClassName());
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, intent);
        waitShows(cart, "乐鸽优选旗舰店", "从化荔枝 5斤装", "10斤装", "x2");
    }

    @Test
    public void collectsSharesCallsAndShowsTheShopOnTheMap() {
        loginBuyer();
        // Removing the buyer's collections makes the collect button start unselected.
        server.getStore().remove("collections", c -> c.get("user_id").getAsInt() == BUYER_ID);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, n -> n.toGoodsDetail("2"));
        waitShows(detail, "英德红茶 250g", "茶香浓郁，回甘很好，会回购");

        click(detail.findViewById(R.id.tvCollect));
        waitFor(() -> detail.findViewById(R.id.tvCollect).isSelected());
        // A second page on the same goods shows the collection was stored, not just toggled on the
        // first page.
        GoodsDetailActivity again = open(GoodsDetailActivity.class, n -> n.toGoodsDetail("2"));
        waitFor(() -> again.findViewById(R.id.tvCollect).isSelected());

        click(detail.findViewById(R.id.ivMore));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tvShare));
        // Sharing to WeChat fails here, so a toast appears and the share sheet closes.
        click(detail.findViewById(R.id.tvWeChat));
        waitToast("分享失败");
        waitFor(detail, () -> !shows(detail, "微信好友"));

        click(detail.findViewById(R.id.ivCall));
        Intent call = nextStarted(detail);
        // The page opens the dialer with the shop's number instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:020-88880001", call.getDataString());

        click(detail.findViewById(R.id.tvAddress));
        waitShows(detail, "查看地图");
        clickText(detail, "查看地图");
        // The map receives the shop's address as its title and its latitude as strings.
        Intent map = nextStarted(detail);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("广州市天河区体育西路100号", map.getStringExtra("params_option_title"));
        assertEquals("23.1367", map.getStringExtra("params_option_lat"));

        click(detail.findViewById(R.id.tvSeeAll));
        Intent comments = nextStarted(detail);
        assertEquals(OrderCommentAllActivity.class.getName(), comments.getComponent().getClassName());
    }
}
