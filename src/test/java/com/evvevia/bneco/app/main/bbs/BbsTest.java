/*
 * Robolectric tests of the community screens, run against the test server as a fresh user or as a
 * guest. Opening a community's detail records it as visited, and the community list then shows it
 * with a delete action. Joining a community reveals actions that start the organisation and
 * dynamic screens for a result.
 */
package com.evvevia.bneco.app.main.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.CommunityTest;
import com.evvevia.bneco.app.map.find.FindActivity;
import com.evvevia.bneco.common.Navigator;

import org.junit.Test;

/** The community: communities visited and nearby, a community's page, joining it. */
public class BbsTest extends CommunityTest {

    @Test
    public void aVisitedCommunityIsListedAndCanBeDeleted() throws Exception {
        registerAndLogin();
        BBSActivity bbs = open(BBSActivity.class, Navigator::toBBS);
        clickText(bbs, "附近的社区");
        waitShows(bbs, "天河阳光社区", "越秀花园社区", "南山科技园社区");

        clickText(bbs, "越秀花园社区");
        BbsDetailActivity detail = next(bbs, BbsDetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra(BbsDetailActivity.PARAMS_ID));
        waitShows(detail, "越秀花园社区", "越秀亲子读书会", "周末亲子共读", "加入社区");

        BBSActivity again = open(BBSActivity.class, Navigator::toBBS);
        waitShows(again, "越秀花园社区", "删除");
        // The visited list holds only the community opened above, not the other nearby ones.
        assertFalse(texts(again.findViewById(R.id.recyclerViewBeen)).contains("天河阳光社区"));
        clickText(again, "删除");
        waitShows(again, "是否确认删除该社区？");
        clickText(again, "确定");
        // Deleting the only visited community leaves the empty-list text.
        waitFor(() -> shows(again, "暂无数据") && !shows(again, "越秀花园社区"));
        // A fresh screen shows the delete was stored on the server, not only removed from the
        // shown list.
        BBSActivity reload = open(BBSActivity.class, Navigator::toBBS);
        waitShows(reload, "暂无数据");
        assertFalse(shows(reload, "越秀花园社区"));
    }

    @Test
    public void joiningACommunityLetsTheUserOrganiseAndShowsItsDynamics() throws Exception {
        registerAndLogin();
        BbsDetailActivity detail = open(BbsDetailActivity.class, n -> n.toBBSDetail("3"));
        waitShows(detail, "南山科技园社区", "加入社区");
        clickText(detail, "加入社区");
        // Joining replaces the join action with the organise action.
        waitShows(detail, "搞组织");
        clickText(detail, "搞组织");
        AddOrgActivity add = nextForResult(detail, AddOrgActivity.class);
        assertEquals("3", add.getIntent().getStringExtra(AddOrgActivity.PARAMS_COMM_ID));

        clickText(detail, "社区动态");
        // The dynamic screen is started for a result, so its intent is read from the for-result
        // queue rather than the plain start queue.
        Intent find = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FindActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("3", find.getStringExtra("params_comment_id"));
    }

    @Test
    public void theVisitedListNeedsALogin() {
        BBSActivity bbs = open(BBSActivity.class, Navigator::toBBS);
        // Without a login the visited list is refused with a toast, while the nearby list still
        // loads.
        waitForToast("请先登录");
        clickText(bbs, "附近的社区");
        waitShows(bbs, "天河阳光社区");
        assertTrue(shows(bbs, "南山科技园社区"));
    }
}
