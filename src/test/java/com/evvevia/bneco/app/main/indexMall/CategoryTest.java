/*
 * Checks the mall's browsing screens: category, topic, offer, discount and welfare pages are
 * reached as the app navigates to them. Each test checks which goods or shops a page lists, which
 * it leaves out, and the extras a click puts in the Intent of the next screen. A screen that a
 * click starts is opened by reading the Intent that was started last and starting that screen with
 * it, so its extras arrive as the app built them. Order on screen is checked by comparing the
 * positions of texts among those shown.
 */
package com.evvevia.bneco.app.main.indexMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.mall.DiscountGoodsActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class CategoryTest extends ShoppingTest {

    /**
     * The position of the exact text among all texts shown in the window, in the order texts gives
     * them, or -1 when it is not shown; comparing two positions tells which item comes first.
     */
    private static int indexOf(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).indexOf(text);
    }

    @Test
    public void allCategoriesLeadToTheMallOfOne() {
        AllCategoryActivity all = open(AllCategoryActivity.class, n -> n.toAllCategory());
        waitFor(all, () -> shows(all, "生鲜食品") && shows(all, "数码家电"));
        clickText(all, "数码家电");
        // The mall is started with the Intent that the category click built, so it opens on that
        // category.
        MallActivity mall = start(MallActivity.class, started(all, MallActivity.class));
        waitFor(mall, () -> shows(mall, "快充数据线 1.5米") && shows(mall, "便携榨汁杯"));
        // Goods of another category are not listed.
        assertFalse(shows(mall, "从化荔枝 5斤装"));
    }

    @Test
    public void projectsListShopsOrGoods() {
        MainActivity home = start(MainActivity.class);
        // The topics load asynchronously, and more than one child is needed since both the first
        // and the second are clicked.
        waitFor(() -> home.findViewById(R.id.recommendView) != null && ((ViewGroup) home.findViewById(R.id.recommendView)).getChildCount() > 1);
        ViewGroup topics = home.findViewById(R.id.recommendView);
        click(topics.getChildAt(0));
        ProjectListActivity shops = start(ProjectListActivity.class, started(home, ProjectListActivity.class));
        waitShows(shops, "本地好店", "精选身边口碑好店", "乐鸽优选旗舰店", "粤香楼酒家");
        clickText(shops, "粤香楼酒家");
        // A shop row passes its seller id as a String extra, here 2 for 粤香楼酒家.
        assertEquals("2", started(shops, ShopDetailActivity.class).getStringExtra("params_seller_id"));
        click(topics.getChildAt(1));
        ProjectListActivity vip = start(ProjectListActivity.class, started(home, ProjectListActivity.class));
        waitShows(vip, "会员精选", "英德红茶 250g", "天然洗洁精 1L");
        clickText(vip, "英德红茶 250g");
        // A goods row passes its id as an int extra; 0 is the default read when the extra is
        // absent.
        assertEquals(2, started(vip, GoodsDetailActivity.class).getIntExtra("params_int_goods_id", 0));

        ProjectGoodsListActivity goods = open(ProjectGoodsListActivity.class, n -> n.toProjectGoodsList("16"));
        waitShows(goods, "会员专区", "会员好物精选", "英德红茶 250g", "便携榨汁杯");
        assertFalse(shows(goods, "从化荔枝 5斤装"));
        // In this list it is the item's tvDetail view, not its text, that is clicked to open the
        // goods page.
        click(item(goods, "英德红茶 250g").findViewById(R.id.tvDetail));
        assertEquals(2, started(goods, GoodsDetailActivity.class).getIntExtra("params_int_goods_id", 0));
    }

    @Test
    public void specialOffersAndDiscountsListTheGoodsOnSale() {
        SpecialOfferListActivity offers = open(SpecialOfferListActivity.class, n -> n.toSpecialOfferList());
        waitFor(offers, () -> shows(offers, "从化荔枝 5斤装"));
        // Tea is not on sale, so neither the offers nor the discounts list it.
        assertFalse(shows(offers, "英德红茶 250g"));

        DiscountGoodsActivity discounts = open(DiscountGoodsActivity.class, n -> n.toDiscountGoods());
        waitFor(discounts, () -> shows(discounts, "从化荔枝 5斤装"));
        assertFalse(shows(discounts, "英德红茶 250g"));
    }

    @Test
    public void vipWelfareGroupsLeadToSortedCategory() {
        VipWelfareActivity welfare = open(VipWelfareActivity.class, n -> n.toVipWelfare());
        waitShows(welfare, "精选", "福利推荐", "英德红茶 250g");
        clickText(welfare, "福利推荐");
        GoodsCategoryActivity category = start(GoodsCategoryActivity.class, started(welfare, GoodsCategoryActivity.class));
        waitFor(category, () -> shows(category, "英德红茶 250g") && shows(category, "天然洗洁精 1L"));
        assertFalse(shows(category, "从化荔枝 5斤装"));
        // The default order puts the tea before the detergent.
        assertTrue(indexOf(category, "英德红茶 250g") < indexOf(category, "天然洗洁精 1L"));

        clickText(category, "默认排序");
        // The sort choices show in a popup window, reached as the latest popup the shadow
        // application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The ListView sits two groups down in the popup's content view.
        ListView sorts = (ListView) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
        sorts.performItemClick(null, 1, 1);
        // The >= 0 check keeps an absent detergent, whose index is -1, from passing as first; the
        // second sort option must put it before the tea.
        waitFor(() -> indexOf(category, "天然洗洁精 1L") >= 0 && indexOf(category, "天然洗洁精 1L") < indexOf(category, "英德红茶 250g"));
    }
}
