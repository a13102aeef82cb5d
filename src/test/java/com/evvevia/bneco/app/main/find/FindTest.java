/*
 * Robolectric tests of community dynamics: publishing through the full form, the form's check of
 * each field in turn, collecting and commenting on an entry, and the user's own dynamic page.
 * Publishing goes from the community page through FindActivity to FindPushActivity, each started
 * for a result. returnResult hands the finished form's result back before the list is checked. The
 * stored row is then read from the test server's "founds" table to confirm its type, community and
 * pictures.
 */
package com.evvevia.bneco.app.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.chat.ui.ChatActivity;
import com.evvevia.bneco.app.main.CommunityTest;
import com.evvevia.bneco.app.main.bbs.BbsDetailActivity;
import com.evvevia.bneco.app.main.bbs.DynamicDetailActivity;
import com.evvevia.bneco.app.main.bbs.MyCommentActivity;
import com.evvevia.bneco.app.main.bbs.MyOrgActivity;
import com.evvevia.bneco.app.main.same.city.MyTchActivity;
import com.evvevia.bneco.app.map.find.FindActivity;
import com.evvevia.bneco.app.personal.UserDynamicActivity;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Dynamics (skills, idle things, activities) of a community: published with pictures, shown, collected, commented. */
public class FindTest extends CommunityTest {

    @Test
    public void anIdleThingIsPublishedWithPicturesAndShownInTheCommunity() throws Exception {
        System.setProperty("stub.location", "23.13,113.33,广州市");
        registerAndLogin();
        BbsDetailActivity community = open(BbsDetailActivity.class, n -> n.toBBSDetail("1"));
        waitShows(community, "天河阳光社区");
        clickText(community, "社区动态");
        FindActivity find = nextForResult(community, FindActivity.class);
        waitShows(find, "宝宝长大用不上了，低价转让");
        clickText(find, "发布");
        FindPushActivity push = nextForResult(find, FindPushActivity.class);
        // Opened from the community's dynamic list, the form must show the idle-thing variant.
        waitShows(push, "发布闲置", "我有");

        type(push, R.id.edtName, "九成新自行车");
        click(push.findViewById(R.id.edtAddress));
        giveAddress(push, "天河路2号");
        type(push, R.id.edtContent, "骑了半年的山地车");
        type(push, R.id.edtAttention, "仅限自提");
        click(push.findViewById(R.id.tvFree));
        // Charge type and dynamic type are each chosen on a separate picker screen.
        pick(push, SelectChargeTypeActivity.class, "另议");
        click(push.findViewById(R.id.tvType));
        pick(push, SelectPushFindTypeActivity.class, "数码闲置");
        pictures("bike1.png", "bike2.png");
        clickText(push, "+");
        // Two remove marks in the picture selector mean both pictures are attached.
        waitFor(() -> texts(push.findViewById(R.id.pictureSelectorView)).stream().filter("×"::equals).count() == 2);
        click(push.findViewById(R.id.btnConfirm));
        waitFor(push::isFinishing);
        returnResult(find, push);

        clickText(find, "骑了半年的山地车");
        DynamicDetailActivity detail = next(find, DynamicDetailActivity.class);
        waitShows(detail, "九成新自行车", "另议", "公开", "闲置介绍", "骑了半年的山地车", "仅限自提", "我想要");
        assertEquals(2, ((MBannerView) detail.findViewById(R.id.mBannerView)).getData().size());
        JsonObject found = server.getStore().first("founds", f -> "九成新自行车".equals(f.get("title").getAsString()));
        // With this type picked, the row is stored with s_type "3" in community "1", and the two
        // pictures are stored comma-joined.
        assertEquals("3", found.get("s_type").getAsString());
        assertEquals("1", found.get("comm_id").getAsString());
        assertEquals(2, found.get("img").getAsString().split(",").length);
    }

    @Test
    public void eachFieldIsAskedForBeforePublishing() throws Exception {
        System.setProperty("stub.location", "23.13,113.33,广州市");
        registerAndLogin();
        // The form opened with these arguments shows the activity variant, which also asks for a
        // start time and a head count.
        FindPushActivity push = open(FindPushActivity.class, n -> n.toFindPush("3", "1", 1));
        waitShows(push, "发布活动", "开始时间", "活动人数");
        click(push.findViewById(R.id.btnConfirm));
        // Each confirm reports only the first field still missing, in this order: name, address,
        // description, charge type, type, start time.
        waitForToast("请输入名字");
        type(push, R.id.edtName, "周末徒步");
        click(push.findViewById(R.id.btnConfirm));
        waitForToast("请选择地址");
        click(push.findViewById(R.id.edtAddress));
        giveAddress(push, "白云山南门");
        click(push.findViewById(R.id.btnConfirm));
        waitForToast("请输入描述");
        type(push, R.id.edtContent, "一起爬山");
        // The notes field raises no toast of its own here, so it is filled together with the
        // description.
        type(push, R.id.edtAttention, "带水");
        click(push.findViewById(R.id.btnConfirm));
        waitForToast("请选择收费标准");
        click(push.findViewById(R.id.tvFree));
        pick(push, SelectChargeTypeActivity.class, "无偿");
        click(push.findViewById(R.id.btnConfirm));
        waitForToast("请选择类型");
        click(push.findViewById(R.id.tvType));
        pick(push, SelectPushFindTypeActivity.class, "户外运动");
        click(push.findViewById(R.id.btnConfirm));
        waitForToast("请选择活动开始时间");
        // With the start time still unset the form is not submitted, so it must not be finishing.
        assertTrue(!push.isFinishing());
    }

    @Test
    public void aDynamicIsCollectedAndCommentedAndLeadsToAChat() throws Exception {
        // Opened first as a guest: the entry and its comments show, but commenting is refused with
        // a toast.
        DynamicDetailActivity guest = open(DynamicDetailActivity.class, n -> n.toDynamicDetail("2"));
        waitShows(guest, "九成新婴儿推车", "阿美", "说：还在吗？想要");
        clickText(guest, "留言");
        waitForToast("游客不能使用该功能");

        registerAndLogin();
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, n -> n.toDynamicDetail("2"));
        waitShows(detail, "九成新婴儿推车", "收藏");
        clickText(detail, "收藏");
        // Collecting flips the label to the cancel action; the reload below checks that this state
        // was stored.
        waitShows(detail, "取消收藏");
        clickText(detail, "留言");
        type(detail, R.id.edtContent, "可以送到天河吗");
        clickText(detail, "发送");
        waitShows(detail, "说：可以送到天河吗");
        DynamicDetailActivity reload = open(DynamicDetailActivity.class, n -> n.toDynamicDetail("2"));
        waitShows(reload, "取消收藏", "说：可以送到天河吗");

        clickText(reload, "我想要");
        assertEquals(ChatActivity.class.getName(), nextStarted(reload).getComponent().getClassName());
        MyCommentActivity comments = open(MyCommentActivity.class, n -> n.toMyComment());
        waitShows(comments, "可以送到天河吗");
    }

    @Test
    public void findMeShowsTheUserAndLeadsToTheirCommunityScreens() throws Exception {
        String phone = registerAndLogin();
        FindMeActivity me = open(FindMeActivity.class, n -> n.toFindMe());
        // For an eleven-digit number, substring(7) keeps the last four digits, the same suffix
        // that OrgTest.nick uses for nicknames.
        waitShows(me, "乐鸽" + phone.substring(7), "我的发布", "我的收藏");
        clickText(me, "我的组织");
        assertEquals(MyOrgActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        clickText(me, "我的同城");
        assertEquals(MyTchActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        clickText(me, "我的留言");
        assertEquals(MyCommentActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        clickText(me, "我的发布");
        assertEquals(UserDynamicActivity.class.getName(), nextStarted(me).getComponent().getClassName());
    }
}
