/*
 * Tests same-city groups against the store: listing by type, a group's detail with its notices,
 * questions and introduction, and joining a free group, then asking and answering. It also covers
 * failing to join a paid group and applying to found one. Screens are chained with next,
 * nextForResult and returnResult. Outcomes are checked both on screen and in the tch_members and
 * tchs tables. The apply test walks the form one field at a time, with each confirm toasting the
 * next missing field.
 */
package com.evvevia.bneco.app.main.same.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.CommunityTest;
import com.evvevia.bneco.common.Navigator;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Same-city groups: listed by type, their notices and questions, joined, asked and answered, applied for. */
public class SameCityTest extends CommunityTest {

    @Test
    public void groupsAreListedByTypeWithTheirNoticesQuestionsAndIntroduction() throws Exception {
        registerAndLogin();
        SameCityActivity city = open(SameCityActivity.class, Navigator::toSameCity);
        waitShows(city, "我加入的", "亲子", "运动", "美食", "学习");
        // 我加入的 loads first; a new user has joined none (its answer coming later would replace the chosen type's list)
        View joined = city.findViewById(R.id.refreshView).findViewById(com.mrmo.mandroidlib.R.id.mEmptyView);
        waitFor(() -> joined.getVisibility() == View.VISIBLE);
        clickText(city, "运动");
        // Only the running group is in the sport type; the food group is not.
        waitShows(city, "天河跑团", "会员：2");
        assertFalse(shows(city, "吃货联盟"));

        clickText(city, "天河跑团");
        SameCityDetailActivity detail = next(city, SameCityDetailActivity.class);
        waitShows(detail, "天河跑团", "会员2人  入会费￥0.00", "加入", "19:30海心沙集合，10公里配速6分",
                "问：新手怎么开始跑步？", "答：先从5公里慢跑开始，准备一双跑鞋即可");

        clickText(detail, "简介 >");
        TchInfoActivity info = next(detail, TchInfoActivity.class);
        waitShows(info, "天河跑团", "创办2026-06-01 10:00:00，会员2");

        clickText(detail, "问：新手怎么开始跑步？");
        TchNoticeQuestDetailActivity question = next(detail, TchNoticeQuestDetailActivity.class);
        waitShows(question, "新手怎么开始跑步？", "回答(1)", "回复@乐鸽小王：先从5公里慢跑开始，准备一双跑鞋即可");
    }

    @Test
    public void aMemberOfAFreeGroupAsksAndAnswersAQuestion() throws Exception {
        String phone = registerAndLogin();
        SameCityDetailActivity detail = open(SameCityDetailActivity.class, n -> n.toSameCityDetail("1"));
        clickText(detail, "加入");
        clickText(detail, "支付宝");
        // Joining records a tch_members row for group 1; its user_id is looked up in users and
        // matched by phone, since the test knows only the phone.
        waitFor(() -> server.getStore().first("tch_members", m -> "1".equals(m.get("group_id").getAsString())
                && phone.equals(server.getStore().byId("users", m.get("user_id").getAsInt()).get("phone").getAsString())) != null);

        SameCityDetailActivity joined = open(SameCityDetailActivity.class, n -> n.toSameCityDetail("1"));
        // The member count goes from 2 to 3, and 发布 now shows for the member.
        waitShows(joined, "会员3人  入会费￥0.00", "发布");
        ((ViewPager) joined.findViewById(R.id.viewPager)).setCurrentItem(1);
        clickText(joined, "发布");
        // Started for a result, so the posted question reaches the detail screen through
        // returnResult.
        TchPushActivity push = nextForResult(joined, TchPushActivity.class);
        View confirm = push.findViewById(R.id.btnConfirm);
        type(push, R.id.edtName, "夜跑要带头灯吗");
        type(push, R.id.edtContent, "江边有的路段比较暗");
        click(push.findViewById(R.id.checkBox));
        // Name, content and the checkbox are not enough; confirm stays disabled until a type is
        // chosen.
        assertFalse(confirm.isEnabled());
        click(push.findViewById(R.id.tvType));
        pick(push, SelectTchPushTypeActivity.class, "问答");
        assertTrue(confirm.isEnabled());
        click(confirm);
        // The result is handed back only after the push screen has finished.
        waitFor(push::isFinishing);
        returnResult(joined, push);
        waitShows(joined, "问：夜跑要带头灯吗");

        // Answering happens inline on the detail screen, with no new screen.
        clickText(joined, "我来回答");
        type(joined, R.id.edtContent, "建议带，安全第一");
        clickText(joined, "发送");
        waitShows(joined, "答：建议带，安全第一");
    }

    @Test
    public void aPaidGroupIsNotJoinedWhileThePaymentFails() throws Exception {
        registerAndLogin();
        SameCityDetailActivity detail = open(SameCityDetailActivity.class, n -> n.toSameCityDetail("2"));
        waitShows(detail, "吃货联盟", "会员1人  入会费￥20.00");
        clickText(detail, "加入");
        clickText(detail, "微信支付");
        // Group 2 costs 20.00; after the failed payment a reload still shows one member and the
        // join button, and the user's group list is empty.
        waitForToast("支付失败");
        SameCityDetailActivity reload = open(SameCityDetailActivity.class, n -> n.toSameCityDetail("2"));
        waitShows(reload, "会员1人  入会费￥20.00", "加入");
        MyTchActivity mine = open(MyTchActivity.class, Navigator::toMyTch);
        waitShows(mine, "暂无数据");
    }

    @Test
    public void aUserAppliesToLeadANewGroup() throws Exception {
        // A fixed location is supplied through a system property before any screen opens.
        System.setProperty("stub.location", "23.13,113.33,广州市");
        registerAndLogin();
        SameCityActivity city = open(SameCityActivity.class, Navigator::toSameCity);
        clickText(city, "申请");
        SameCityApplyForActivity apply = next(city, SameCityApplyForActivity.class);
        View confirm = apply.findViewById(R.id.btnConfirm);
        // Confirm checks the fields in order (type, name, picture, address, contact, qualification
        // picture) and toasts only the first one that is missing.
        click(confirm);
        waitForToast("请选择类型");
        click(apply.findViewById(R.id.tvType));
        pick(apply, SelectTchTypeActivity.class, "学习");
        click(confirm);
        waitForToast("请输入名称");
        type(apply, R.id.edtName, "天河英语角");
        click(confirm);
        waitForToast("请上传图片");
        // The picture is prepared before the icon is clicked; the view's tag becomes non-null once
        // the chosen picture is attached.
        pictures("cover.png");
        click(apply.findViewById(R.id.ivIcon));
        waitFor(() -> apply.findViewById(R.id.ivIcon).getTag() != null);
        click(confirm);
        waitForToast("请选择地址");
        click(apply.findViewById(R.id.tvAddress));
        giveAddress(apply, "天河路3号");
        click(confirm);
        waitForToast("请输入联系方式");
        type(apply, R.id.edtContact, "13912345678");
        click(confirm);
        waitForToast("请上传资质图片");
        pictures("license.png");
        click(apply.findViewById(R.id.ivCredit));
        waitFor(() -> apply.findViewById(R.id.ivCredit).getTag() != null);
        click(confirm);
        // The last confirm submits the form and finishes the screen.
        waitForToast("申请已提交，请等待审核");
        assertTrue(apply.isFinishing());

        JsonObject group = server.getStore().first("tchs", g -> "天河英语角".equals(g.get("name").getAsString()));
        // The 学习 type picked above is stored as type_id 4.
        assertEquals("4", group.get("type_id").getAsString());
        assertTrue(group.get("creditimg").getAsString().contains("license.png"));
        MyTchActivity mine = open(MyTchActivity.class, Navigator::toMyTch);
        waitShows(mine, "天河英语角");
    }
}
