/*
 * Exercises public-benefit donations for a newly registered user. Credit is set directly in the
 * store, the list is filtered by state, and a project is opened and donated to. The donation is
 * then found in the user's own list. The second test covers the refusals: no credit, and a project
 * already at its goal.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import static org.junit.Assert.assertFalse;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.CommunityTest;
import com.evvevia.bneco.common.Navigator;

import org.junit.Test;

/** Public-benefit projects: listed by state, shown, donated to with the user's credit, and among the user's own. */
public class PublicBenefitTest extends CommunityTest {

    @Test
    public void aUserDonatesToAProjectAndFindsItAmongTheirs() throws Exception {
        String phone = registerAndLogin();
        giveCredit(phone, "100");
        PublicBenefitActivity list = open(PublicBenefitActivity.class, Navigator::toPublicBenefit);
        waitShows(list, "5000.00", "2000.00", "1000.00");
        clickText(list, "全部类型");
        clickText(list, "捐赠中");
        // Choosing the donating state hides the 2000.00 and 1000.00 projects; waiting on one and
        // asserting the other avoids checking before the list reloads.
        waitFor(() -> !shows(list, "2000.00"));
        assertFalse(shows(list, "1000.00"));

        clickText(list, "5000.00");
        PublicBenefitDetailActivity detail = next(list, PublicBenefitDetailActivity.class);
        waitShows(detail, "山区儿童助学计划", "乐鸽分值捐赠", "山区小学学生", "正在捐赠", "您的乐鸽分值：100", "项目启动", "第一批文具已送达");
        clickText(detail, "我要捐赠");
        waitShows(detail, "最多可捐赠100分");
        // 150 is more than the 100 credit, so the donation is refused with the cap shown in a
        // toast.
        type(detail, R.id.edtScore, "150");
        clickText(detail, "捐赠");
        waitForToast("最多可捐赠100分");
        type(detail, R.id.edtScore, "30");
        clickText(detail, "捐赠");
        // 100 minus the accepted 30 leaves 70.00.
        waitShows(detail, "您的乐鸽分值：70.00");

        // The list screen is still alive behind the detail, so its own link to the user's projects
        // is clicked.
        clickText(list, "我的公益");
        MyPublicBenefitActivity mine = next(list, MyPublicBenefitActivity.class);
        waitShows(mine, "正在捐赠", "山区儿童助学计划", "捐赠乐鸽分值30.00");
    }

    @Test
    public void donatingNeedsCreditAndAProjectStillShortOfItsGoal() throws Exception {
        String phone = registerAndLogin();
        PublicBenefitDetailActivity open = open(PublicBenefitDetailActivity.class, n -> n.toPublicBenefitDetail("1"));
        waitShows(open, "您的乐鸽分值：0");
        clickText(open, "我要捐赠");
        // With credit 0 the donate button only shows a toast.
        waitForToast("您的分值不足");

        giveCredit(phone, "100");
        PublicBenefitDetailActivity reached = open(PublicBenefitDetailActivity.class, n -> n.toPublicBenefitDetail("2"));
        waitShows(reached, "社区长者爱心午餐", "执行中", "您的乐鸽分值：100");
        clickText(reached, "我要捐赠");
        // Project 2 is executing, so donating is refused even with 100 credit.
        waitForToast("已达成目标了");
    }

    /** The user has earned the credit (a fixture: earning it is another job). */
    private static void giveCredit(String phone, String credit) {
        // Looks the user up by phone because registerAndLogin returns the phone, not an id.
        server.getStore().first("users", u -> phone.equals(u.get("phone").getAsString())).addProperty("credit", credit);
    }
}
