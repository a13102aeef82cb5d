/*
 * Drives the organisation screens of community 1 as a user would and then checks both what the
 * screens show and the rows the server's store holds. Each test logs a user in, opens a screen
 * through a navigation call or by clicking shown text, and acts on it. Organisations are made
 * either through the add screen or by posting to Community/buildOrg, and the row is then looked up
 * by community and name to get its id. Tests that switch user call login again and reopen screens,
 * so that they load with the new account.
 */
package com.evvevia.bneco.app.main.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.CommunityTest;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Organisations of a community: created, joined and accepted, their notices and help requests. */
public class OrgTest extends CommunityTest {

    @Test
    public void anOrganisationIsCreatedWithItsTypeAddressAndIcon() throws Exception {
        System.setProperty("stub.location", "23.13,113.33,广州市");
        registerAndLogin();
        post("Community/joinComm", "token", token(), "comm_id", "1");
        BbsDetailActivity community = open(BbsDetailActivity.class, n -> n.toBBSDetail("1"));
        clickText(community, "搞组织");
        AddOrgActivity add = nextForResult(community, AddOrgActivity.class);
        View confirm = add.findViewById(R.id.btnConfirm);

        type(add, R.id.edtName, "天河书画社");
        type(add, R.id.edtContent, "每周日下午练字画画");
        click(add.findViewById(R.id.checkBox));
        clickText(add, "组织类型");
        pick(add, SelectOrgTypeActivity.class, "志愿服务");
        assertEquals("志愿服务", ((android.widget.TextView) add.findViewById(R.id.tvType)).getText().toString());
        clickText(add, "组织地址");
        giveAddress(add, "天河路1号");
        // Name, content, checkbox, type and address are all set here, yet confirm stays disabled
        // until an icon is picked below.
        assertFalse(confirm.isEnabled());
        // The picture is given before the icon button is clicked; confirm is then waited for
        // rather than asserted.
        pictures("org.png");
        clickText(add, "+ 添加组织图标");
        waitFor(confirm::isEnabled);

        click(confirm);
        waitFor(add::isFinishing);
        // The add screen's result is handed back to the community page, which then lists the new
        // organisation with its content.
        returnResult(community, add);
        waitShows(community, "天河书画社", "每周日下午练字画画");
        JsonObject org = org("1", "天河书画社");
        // The stored img holding /upload/ shows that the icon went through the upload and not as a
        // local file.
        assertTrue(org.get("img").getAsString().contains("/upload/"));

        clickText(community, "更多组织");
        OrgActivity orgs = next(community, OrgActivity.class);
        // The full list shows type headings as well as the organisations of community 1 next to
        // the new one.
        waitShows(orgs, "兴趣爱好", "志愿服务", "天河书画社", "社区志愿者协会", "阳光羽毛球队");
    }

    @Test
    public void aJoinRequestIsAcceptedByTheOwner() throws Exception {
        // owner and member are phone numbers: they log in with password 123456 and are turned into
        // nicknames by nick.
        String owner = register();
        String orgId = buildOrg(loginElsewhere(owner), "晨跑小分队");
        String member = registerAndLogin();
        OrgDetailActivity detail = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        waitShows(detail, "晨跑小分队", "加入组织");
        clickText(detail, "加入组织");
        clickText(detail, "确定");
        // The first join only makes a request, an org_members row of this organisation with status
        // 0, which is waited for rather than asserted.
        waitFor(() -> server.getStore().first("org_members", m -> orgId.equals(m.get("org_id").getAsString())
                && m.get("status").getAsInt() == 0) != null);
        // A second join while the request is pending is answered with the toast below.
        clickText(detail, "加入组织");
        clickText(detail, "确定");
        waitForToast("已申请，请等待审核");

        login(owner, "123456");
        OrgDetailActivity own = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        // 发布帖子 shows for the owner; the member's view is checked for it at the end, after
        // acceptance.
        waitShows(own, "发布帖子");
        clickText(own, "全部成员");
        OrgMemberActivity members = next(own, OrgMemberActivity.class);
        waitShows(members, "申请");
        // A pending applicant is not yet listed among the members.
        assertFalse(shows(members, nick(member)));
        clickText(members, "申请");
        OrgMemberApplyForActivity applies = nextForResult(members, OrgMemberApplyForActivity.class);
        waitShows(applies, "申请(1)", nick(member));
        clickText(applies, "同意");
        // Clicking 同意 takes the count in 申请(1) down to 申请(0).
        waitShows(applies, "申请(0)");

        // The member list is reopened so that it loads the accepted member and the distribution
        // count of 3.
        OrgMemberActivity reload = open(OrgMemberActivity.class, n -> n.toOrgMember(orgId));
        waitShows(reload, nick(member), "成员分布(3)");
        login(member, "123456");
        OrgDetailActivity joined = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        waitShows(joined, "发布帖子");
    }

    @Test
    public void theOwnerPublishesANoticeWithPictures() throws Exception {
        registerAndLogin();
        String orgId = buildOrg(token(), "邻里读书会");
        OrgDetailActivity detail = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        // With no notice yet, the notice line reads 【公告】暂无公告 and leads to the notices screen.
        waitShows(detail, "【公告】暂无公告");
        clickText(detail, "【公告】暂无公告");
        OrgNoticeActivity notices = next(detail, OrgNoticeActivity.class);
        clickText(notices, "发布");
        PushOrgNoticeActivity push = nextForResult(notices, PushOrgNoticeActivity.class);
        type(push, R.id.edtContent, "本周六晚七点读《活着》");
        pictures("n1.png", "n2.png");
        clickText(push, "+");
        // Two × marks, one per picture, show both pictures are in the selector before confirming.
        waitFor(() -> push.findViewById(R.id.pictureSelectorView) != null && count(push, "×") == 2);
        click(push.findViewById(R.id.btnConfirm));
        waitFor(push::isFinishing);
        returnResult(notices, push);
        waitShows(notices, "本周六晚七点读《活着》");
        JsonObject notice = server.getStore().first("org_posts", p -> "本周六晚七点读《活着》".equals(p.get("comment").getAsString()));
        // The notice row keeps its pictures in one comma-separated img value, so two pictures
        // split into two parts.
        assertEquals(2, notice.get("img").getAsString().split(",").length);

        OrgDetailActivity reload = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        waitShows(reload, "【公告】本周六晚七点读《活着》");
        // Organisation 1 was not built by this user, so its notices are listed without the 发布
        // button.
        OrgNoticeActivity other = open(OrgNoticeActivity.class, n -> n.toOrgNotice("1"));
        waitShows(other, "本周六14:00体育馆3号场，不见不散");
        assertFalse(shows(other, "发布"));
    }

    @Test
    public void aHelpRequestIsPostedAndAnswered() throws Exception {
        registerAndLogin();
        String orgId = buildOrg(token(), "宠物互助群");
        OrgDetailActivity detail = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        waitShows(detail, "宠物互助群");
        clickText(detail, "发布帖子");
        PushOrgHelpActivity push = nextForResult(detail, PushOrgHelpActivity.class);
        View confirm = push.findViewById(R.id.btnConfirm);
        type(push, R.id.edtTitle, "谁能帮忙喂猫");
        // The title alone leaves confirm disabled; it enables only once content is typed too.
        assertFalse(confirm.isEnabled());
        type(push, R.id.edtContent, "国庆出差三天");
        assertTrue(confirm.isEnabled());
        click(confirm);
        waitFor(push::isFinishing);
        returnResult(detail, push);
        // A new request shows its title after 问： and shows 暂无回答 while it has no reply.
        waitShows(detail, "问：谁能帮忙喂猫", "暂无回答");

        clickText(detail, "问：谁能帮忙喂猫");
        OrgHelpDetailActivity help = next(detail, OrgHelpDetailActivity.class);
        waitShows(help, "问：谁能帮忙喂猫", "我来回答");
        clickText(help, "我来回答");
        type(help, R.id.edtContent, "我住隔壁可以帮忙");
        clickText(help, "发送");
        waitShows(help, "说：我住隔壁可以帮忙");
        String replyId = server.getStore().first("org_posts", p -> "我住隔壁可以帮忙".equals(p.get("comment").getAsString())).get("id").getAsString();
        // A second, freshly registered user likes the reply through the server.
        post("Community/orgHelpLike", "token", loginElsewhere(register()), "id", replyId);
        // The help page is restarted with the same Intent so that it loads the like; the other
        // user's like leaves the button enabled for this user, whose own click then disables it.
        OrgHelpDetailActivity liked = start(OrgHelpDetailActivity.class, help.getIntent());
        waitShows(liked, "说：我住隔壁可以帮忙");
        assertTrue(liked.findViewById(R.id.tvPraise).isEnabled());
        click(liked.findViewById(R.id.tvPraise));
        waitFor(() -> !liked.findViewById(R.id.tvPraise).isEnabled());

        OrgDetailActivity reload = open(OrgDetailActivity.class, n -> n.toOrgDetail(orgId));
        waitShows(reload, "答：我住隔壁可以帮忙");
        // The reply is listed among the user's comments and the organisation among the user's
        // organisations.
        MyCommentActivity comments = open(MyCommentActivity.class, n -> n.toMyComment());
        waitShows(comments, "我住隔壁可以帮忙");
        MyOrgActivity mine = open(MyOrgActivity.class, n -> n.toMyOrg());
        waitShows(mine, "宠物互助群");
    }

    /**
     * The nickname of a phone is 乐鸽 and its last four digits, e.g. 13800001234 gives 乐鸽1234; a
     * string shorter than four characters throws.
     */
    private static String nick(String phone) {
        return "乐鸽" + phone.substring(phone.length() - 4);
    }

    /** An organisation of community 1 built by the user of the token (its owner); its id. */
    private static String buildOrg(String token, String name) throws Exception {
        // Type 1, an empty img and fixed coordinates are sent, and the content is the name with 简介
        // appended.
        post("Community/buildOrg", "token", token, "comm_id", "1", "type_id", "1", "name", name, "content", name + "简介",
                "img", "", "lx", "23.13", "ly", "113.33");
        // The id is read back from the row found by community and name, so the name must be unique
        // in community 1 for it to be this organisation's.
        return org("1", name).get("id").getAsString();
    }

    private static JsonObject org(String commId, String name) {
        // comm_id and name are both compared as strings, and the first matching row is returned.
        return server.getStore().first("orgs", o -> commId.equals(o.get("comm_id").getAsString()) && name.equals(o.get("name").getAsString()));
    }
}
