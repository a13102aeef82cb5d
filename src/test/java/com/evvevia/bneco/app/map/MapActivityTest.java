/*
 * Checks the map screens: the map opened for a place shows its address, and the find screen
 * reached from a community page lists nearby posts by kind, each with a distance, and opens a
 * post's detail page.
 */
package com.evvevia.bneco.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.bbs.BbsDetailActivity;
import com.evvevia.bneco.app.main.bbs.DynamicDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;
import com.evvevia.bneco.app.map.find.FindActivity;
import com.evvevia.mutils.MPreferencesUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class MapActivityTest extends ShoppingTest {

    @Test
    public void showsThePlaceItIsOpenedFor() {
        // The address, latitude and longitude are all passed as strings.
        MapActivity map = open(MapActivity.class, n -> n.toMap("广州市天河区体育西路100号", "23.1367", "113.3245"));
        waitShows(map, "广州市天河区体育西路100号");
    }

    @Test
    public void findShowsWhatIsAroundOnTheMapByKind() {
        // The location is set before login, and the find screen then shows a distance such as 150m
        // with a post.
        System.setProperty("stub.location", "23.1350,113.3300,广州市");
        loginBuyer();
        BbsDetailActivity community = open(BbsDetailActivity.class, n -> n.toBBSDetail("1"));
        waitShows(community, "天河阳光社区");
        click(community.findViewById(R.id.tvBelongTo));
        // as when the system starts the process again on this screen: its fields read the preferences first
        ReflectionHelpers.setStaticField(MPreferencesUtil.class, "instance", null);
        FindActivity find = start(FindActivity.class, started(community, FindActivity.class));
        waitShows(find, "宝宝长大用不上了，低价转让", "阿美", "150m");

        // tvSkill switches the list to skill posts, and the transfer post shown first drops out.
        click(find.findViewById(R.id.tvSkill));
        waitShows(find, "空调、油烟机深度清洗，价格实惠", "李师傅");
        assertFalse(shows(find, "宝宝长大用不上了，低价转让"));
        clickText(find, "空调、油烟机深度清洗，价格实惠");
        // The post's id reaches its detail page as a String extra.
        assertEquals("1", started(find, DynamicDetailActivity.class).getStringExtra("params_comment_id"));
    }
}
