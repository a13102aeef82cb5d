package com.evvevia.bneco.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.GFragmentContainActivity;
import com.evvevia.bneco.app.guide.GuideActivity;
import com.evvevia.bneco.app.main.bbs.BBSActivity;
import com.evvevia.bneco.app.main.me.SystemMessageActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.wallet.WalletActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.widget.BadgeView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;


public class MainActivityTest extends CommunityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = start(MainActivity.class);
        assertEquals(0, activity.tabHostView.getFragmentTabHost().getCurrentTab());
        waitFor(() -> shows(activity, "从化荔枝 5斤装"));
        // Switches the tab host directly rather than by a click on the tab bar.
        activity.tabHostView.getFragmentTabHost().setCurrentTab(4);
        waitFor(() -> shows(activity, "您还没登录"));
    }

    @Test
    public void homeShowsBannersGoodsAndTheLocatedCity() {
        System.setProperty("stub.location", "22.54,114.06,深圳市");
        MainActivity activity = start(MainActivity.class);
        waitFor(() -> shows(activity, "定位您在深圳市，是否切换？"));
        clickText(activity, "确定");
        // The stored city id is only checked after a wait; then the left menu of the home tab must
        // show the located city.
        waitFor(() -> "440300".equals(LocationData.getCityId(activity)));
        assertEquals("深圳市", ((TextView) onTab(activity, R.id.tvMenuLeft)).getText().toString());

        waitFor(() -> shows(activity, "粤式早茶双人套餐"));
        assertTrue(shows(activity, "日常保洁 3小时"));
        MBannerView banner = onTab(activity, R.id.mBannerView);
        assertEquals(2, banner.getData().size());
        // The banner's first child group holds the page views; a click on the first page must
        // start GoodsDetailActivity with goods id 1.
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        Intent goods = nextStarted(activity);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));
    }

    @Test
    public void homeTitleOpensSearch() {
        MainActivity activity = start(MainActivity.class);
        click(onTab(activity, R.id.tvTitle));
        Intent search = nextStarted(activity);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The title click must start SearchActivity with search type "3" as a string extra.
        assertEquals("3", search.getStringExtra("param_search_type"));
    }

    @Test
    public void mallTabFiltersGoodsByTheNavBarAndShowsNoticesAndCartBadge() throws Exception {
        login("13800000001", "123456");
        // Cart count from the backend before the screen opens; the badge must draw it, or draw
        // nothing when it is 0.
        int inCart = post("Home/cartAmount", "token", token())
                .getAsJsonObject("data").get("data").getAsInt();
        MainActivity activity = startMain(1);
        waitFor(() -> shows(activity, "英德红茶 250g") && shows(activity, "从化荔枝 5斤装"));
        // The marquee must show the name of the first hot item the backend returns for page 1.
        String hot = post("Home/shopIndex", "page", "1").getAsJsonObject("data").getAsJsonArray("hot_list")
                .get(0).getAsJsonObject().get("goods_name").getAsString();
        assertEquals(hot, ((TextView) onTab(activity, R.id.simpleMarqueeView)).getText().toString());
        BadgeView badge = findBadge(onTab(activity, R.id.tvMenuLeft).getRootView());
        waitFor(() -> drawnText(badge).equals(inCart == 0 ? "" : String.valueOf(inCart)));

        // Filtering nav item 3 by 促销 must hide 英德红茶 and 快充数据线 but keep 从化荔枝.
        choose(activity, 3, "促销");
        waitFor(() -> !shows(activity, "英德红茶 250g"));
        assertTrue(shows(activity, "从化荔枝 5斤装"));
        assertFalse(shows(activity, "快充数据线 1.5米"));

        choose(activity, 2, "价格最高");
        View list = onTab(activity, R.id.recyclerView);
        // texts returns layout order, so this holds once KTV precedes 从化荔枝; if 从化荔枝 is missing its
        // index is -1 and the check fails, so both must be shown.
        waitFor(() -> texts(list).indexOf("KTV欢唱4小时（小包）") >= 0
                && texts(list).indexOf("KTV欢唱4小时（小包）") < texts(list).indexOf("从化荔枝 5斤装"));
        assertFalse(shows(activity, "英德红茶 250g"));

        // Closes the popups of items 1 and 3 through their 取消 rows.
        cancel(activity, 1);
        cancel(activity, 3);
    }

    @Test
    public void findTabLeadsToCommunityAndLifeServices() {
        MainActivity activity = startMain(2);
        click(onTab(activity, R.id.tvBBS));
        assertEquals(BBSActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        click(onTab(activity, R.id.tvServer));
        Intent server = nextStarted(activity);
        assertEquals(GFragmentContainActivity.class.getName(), server.getComponent().getClassName());
        // The services screen is started with the very Intent the click produced.
        GFragmentContainActivity services = start(GFragmentContainActivity.class, server);
        waitFor(() -> shows(services, "家政保洁") && shows(services, "快递代收"));
        assertTrue(shows(services, "生活服务"));
        assertTrue(shows(services, "预约桌台"));
    }

    @Test
    public void messageCentreIsTheFourthTabAndShowsTheLatestNotices() {
        login("13800000001", "123456");
        MainActivity activity = startMain(3);
        assertEquals(3, activity.tabHostView.getFragmentTabHost().getCurrentTab());
        waitFor(() -> shows(activity, "双十二会员福利周即将开启，敬请期待"));
        assertTrue(shows(activity, "订单助手"));
        assertTrue(shows(activity, "通知消息"));
        clickText(activity, "通知消息");
        assertEquals(SystemMessageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheProfileOrderCountsAndLeadsToTheWallet() throws Exception {
        login("13800000001", "123456");
        // Order counts as the backend reports them for this user, compared below with the badges.
        JsonObject amount = post("User/getUserInfo", "token", token(),
                "user_id", "1", "type", "1").getAsJsonObject("data").getAsJsonObject("orderAmount");
        MainActivity activity = startMain(4);
        waitFor(() -> shows(activity, "13800000001"));
        assertTrue(shows(activity, MUserData.get(activity).getMUserName()));
        assertCount(activity, R.id.tvWaitPayNews, amount.get("topay").getAsInt());
        assertCount(activity, R.id.tvCanUseNews, amount.get("touse").getAsInt());
        // The coupon count is shown with 张 appended.
        assertEquals(amount.get("count_coupon").getAsString() + "张",
                ((TextView) onTab(activity, R.id.tvCardCount)).getText().toString());

        click(onTab(activity, R.id.tvWallet));
        assertEquals(WalletActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void guideEndsInTheMainScreen() {
        Activity from = start(MainActivity.class);
        new Navigator(from).toGuide();
        GuideActivity guide = start(GuideActivity.class, nextStarted(from));
        View start = guide.findViewById(R.id.tvStart);
        assertEquals(View.GONE, start.getVisibility());
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Only the last page reveals tvStart; its click must open MainActivity and finish the
        // guide.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** Starts the main screen as Navigator.toMain(position) does. */
    private static MainActivity startMain(int position) {
        // A throwaway MainActivity lets Navigator build the Intent carrying the tab position, and
        // a second MainActivity is started with it.
        Activity from = start(MainActivity.class);
        new Navigator(from).toMain(position);
        return start(MainActivity.class, nextStarted(from));
    }

    /**
     * A count below 1 requires the view to be GONE; otherwise it must show the number.
     */
    private static void assertCount(Activity activity, int id, int count) {
        TextView view = activity.findViewById(id);
        if (count < 1) {
            assertEquals(View.GONE, view.getVisibility());
        } else {
            assertEquals(String.valueOf(count), view.getText().toString());
        }
    }

    /** The view of the current tab's content. */
    private static <T extends View> T onTab(MainActivity activity, int id) {
        // Waits because the tab's fragment view may not exist yet right after start.
        waitFor(() -> tabView(activity) != null && tabView(activity).findViewById(id) != null);
        return tabView(activity).findViewById(id);
    }

    private static View tabView(MainActivity activity) {
        // The fragment is looked up by the current tab's tag; null when not added or without a
        // view.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(activity.tabHostView.getFragmentTabHost().getCurrentTabTag());
        return tab == null ? null : tab.getView();
    }

    /** Opens the mall's nav-bar item and picks the popup's entry. */
    private static void choose(MainActivity activity, int navItem, String entry) {
        // The nav bar's first child holds its items; navItem is a child index.
        ViewGroup items = (ViewGroup) ((ViewGroup) onTab(activity, R.id.mNavBarView)).getChildAt(0);
        click(items.getChildAt(navItem));
        // The popup the click opened is the latest one the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList((ViewGroup) popup.getContentView());
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The first ListView found depth-first must hold ListBeanX rows; in
            // GNavBarPopupTypeListView that is the left category list, which init adds before the
            // detail list.
            if (entry.equals(((ConditionListModel.ListBeanX) list.getAdapter().getItem(i)).getName())) {
                // A click with a null view still reaches the list's OnItemClickListener, which in
                // GNavBarPopupTypeListView selects the category.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + entry);
    }

    /** Opens the mall's nav-bar item and taps the 取消 row under the popup's lists: the popup closes. */
    private static void cancel(MainActivity activity, int navItem) {
        ViewGroup items = (ViewGroup) ((ViewGroup) onTab(activity, R.id.mNavBarView)).getChildAt(0);
        click(items.getChildAt(navItem));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Waits for the popup to show and for the 取消 text to be laid out with a height.
        waitFor(() -> popup.isShowing() && find(popup.getContentView(), "取消") != null && find(popup.getContentView(), "取消").getHeight() > 0);
        View row = (View) find(popup.getContentView(), "取消").getParent();
        // DOWN then UP go to the text's parent; when that parent is GNavBarPopupTypeListView's
        // function row, its touch listener acts only on ACTION_UP.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> !popup.isShowing());
    }

    /**
     * Depth-first: returns the first ListView among the descendants in child order, or null.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text the view draws (a badge draws its number; none when hidden). */
    private static String drawnText(View view) {
        // ShadowCanvas records what draw paints; the first recorded text is the badge's number,
        // and none recorded means the badge drew nothing.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return drawn.getTextHistoryCount() == 0 ? "" : drawn.getDrawnTextEvent(0).text;
    }

    /**
     * Searches from the window's root view, so a badge outside the tab's fragment is found too;
     * first match depth-first, or null.
     */
    private static BadgeView findBadge(View view) {
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BadgeView found = findBadge(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
