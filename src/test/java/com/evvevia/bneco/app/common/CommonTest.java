/*
 * Covers the shared screens: the backend web page, the image viewer, the video player, the routing
 * of scan results and the fragment container. Each test follows the app's own navigation: it
 * clicks, takes the Intent the screen started and starts the target activity with it. Screens that
 * are entered directly are opened with Intents built by via from Navigator calls.
 */
package com.evvevia.bneco.app.common;

import static com.evvevia.bneco.app.friends.FriendsTest.read;
import static com.evvevia.bneco.app.friends.FriendsTest.row;
import static com.evvevia.bneco.app.friends.FriendsTest.via;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.video.PlayActivity;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.order.OrderTypeActivity;
import com.evvevia.bneco.app.personal.UsersHomeActivity;
import com.evvevia.bneco.app.setting.SettingActivity;
import com.evvevia.bneco.common.Navigator;
import com.mrmo.mimageviewerlib.MImageViewerActivity;
import com.zixing.MipcaCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Arrays;

public class CommonTest extends AppTest {

    /**
     * Goods 8 is opened, and the method waits for its title because the details load
     * asynchronously.
     */
    private static GoodsDetailActivity ticket() {
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, via(n -> n.toGoodsDetail(8)));
        waitFor(() -> shows(goods, "白云山门票（成人）"));
        return goods;
    }

    @Test
    public void webPageOfTheBackend() throws Exception {
        SettingActivity setting = start(SettingActivity.class, via(Navigator::toSetting));
        click(setting.findViewById(R.id.btnAbout));
        WebActivity web = start(WebActivity.class, nextStarted(setting));
        waitFor(() -> shows(web, "关于我们"));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page URL is the backend base plus the path, and fetching it directly returns the
        // page with that heading.
        assertEquals(server.getBaseUrl() + "index/aboutus", url);
        assertTrue(read(new URL(url).openStream()).contains("<h3>关于乐鸽</h3>"));
    }

    @Test
    public void imageViewerFromGoodsPictures() {
        GoodsDetailActivity goods = ticket();
        // The banner's pager is found by searching through the views; clicking its second child
        // opens the viewer at 2/2.
        ViewGroup pager = (ViewGroup) findPager((ViewGroup) goods.findViewById(R.id.mBannerView));
        click(pager.getChildAt(1));
        MImageViewerActivity viewer = start(MImageViewerActivity.class, nextStarted(goods));
        assertTrue(shows(viewer, "2/2"));
        assertEquals(Arrays.asList(server.getBaseUrl() + "img/g8.png", server.getBaseUrl() + "img/g8b.png"),
                viewer.getIntent().getStringArrayListExtra(MImageViewerActivity.PARAM_LIST_IMAGE_DATA));
        ((ViewPager) findPager((ViewGroup) viewer.getWindow().getDecorView())).setCurrentItem(0);
        // Paging back to item 0 updates the indicator to 1/2.
        assertTrue(shows(viewer, "1/2"));
    }

    /**
     * Searches depth-first in child order and returns the first ViewPager found, or null if there
     * is none; a ViewPager's own children are not searched.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                ViewPager pager = findPager((ViewGroup) group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Test
    public void playerPlaysTheGoodsVideo() {
        GoodsDetailActivity goods = ticket();
        click(goods.findViewById(R.id.ivVideo));
        PlayActivity play = start(PlayActivity.class, nextStarted(goods));
        assertTrue(shows(play, "视频"));
        assertEquals(server.getBaseUrl() + "video/g8.mp4", shadowOf((VideoView) play.findViewById(R.id.videoView)).getVideoURIString());
    }

    /** Scans the code with the home tab's scan button: the camera reads it and the home tab handles the result. */
    private static Intent scan(MainActivity main, String code) {
        // Waits until the home tab's menu button exists before clicking it.
        waitFor(() -> main.findViewById(R.id.tvMenuRightOne) != null);
        click(main.findViewById(R.id.tvMenuRightOne));
        Intent camera = nextStarted(main);
        assertEquals(ScannerActivity.class.getName(), camera.getComponent().getClassName());
        // The scanned text is put on the camera Intent as an extra, so ScannerActivity acts as if
        // the camera had read it.
        camera.putExtra(MipcaCaptureActivity.EXTRA_SCAN_TEXT, code);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, camera).setup().get();
        waitFor(scanner::isFinishing);
        // The scanner's result code and data are passed back to the main screen, which then starts
        // the screen for the code, returned by nextStarted.
        handBack(main, camera, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return nextStarted(main);
    }

    @Test
    public void scannedWebAddressOpensThePage() {
        MainActivity main = start(MainActivity.class);
        Intent web = scan(main, server.getBaseUrl() + "share/shop/1");
        WebActivity page = start(WebActivity.class, web);
        assertTrue(shows(page, "网页详情"));
        assertEquals(server.getBaseUrl() + "share/shop/1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void scannedShopAndUserCodesOpenTheirPages() {
        MainActivity main = start(MainActivity.class);
        Intent shop = scan(main, "bneco://shop?seller_id=2");
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("params_seller_id"));
        Intent user = scan(main, "bneco://user?user_id=3");
        assertEquals(UsersHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("3", user.getStringExtra(UsersHomeActivity.PARAMS_USER_ID));
        // A code that is neither a web address nor a bneco code opens WebActivity with the raw
        // text as its data.
        Intent text = scan(main, "乐鸽123");
        assertEquals(WebActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("乐鸽123", text.getStringExtra(WebActivity.PARAMS_URL_OR_DATA));
    }

    @Test
    public void fragmentContainerShowsTheOrderList() {
        // The order list belongs to a user, so the test logs in first.
        login("13800000001", "123456");
        OrderTypeActivity types = start(OrderTypeActivity.class, via(Navigator::toOrderType));
        RecyclerView list = types.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "到店兑换") != null);
        click(row(list, "到店兑换"));
        GFragmentContainActivity container = start(GFragmentContainActivity.class, nextStarted(types));
        assertTrue(shows(container, "订单列表"));
        waitFor(() -> shows(container, "粤式早茶双人套餐"));
        // The container shows only orders of the chosen type, so goods from another type are
        // absent.
        assertFalse(shows(container, "英德红茶 250g"));
    }
}
