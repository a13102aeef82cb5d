/*
 * Checks the invite flow for the seeded user 13800000004. The test goes from the main screen to
 * the invite screen and then to the invite info screen. That screen must show the code BN10004,
 * the number of users whose up_id is 4, and ten points per invited user. Its detail link must open
 * the promote screen at position 1.
 */
package com.evvevia.bneco.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.promote.PromoteActivity;
import com.evvevia.bneco.app.vip.VipTest;
import com.evvevia.bneco.common.Navigator;

import org.junit.Test;


public class InviteTest extends AppTest {


    @Test
    public void invitationShowsTheCodeAndTheFriendsInvited() {
        login("13800000004", "123456");
        MainActivity main = start(MainActivity.class);
        new Navigator(main).toInvite();
        InviteActivity invite = VipTest.open(main, InviteActivity.class);
        click(invite.findViewById(R.id.tvGetCode));
        InviteInfoActivity info = VipTest.open(invite, InviteInfoActivity.class);
        waitFor(() -> shows(info, "BN10004"));
        // Counts the invited users straight from the server's store, so the expected texts follow
        // whatever the seed data holds.
        int friends = server.getStore().where("users", u -> u.has("up_id") && u.get("up_id").getAsInt() == 4).size();
        assertTrue(shows(info, friends + "人"));
        // Each invited user is worth 10 points, so 3 invited users must show "3人" and "30福利分".
        assertTrue(shows(info, friends * 10 + "福利分"));
        click(info.findViewById(R.id.tvSeeDetail));
        Intent detail = nextStarted(info);
        assertEquals(PromoteActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so a missing extra also fails.
        assertEquals(1, detail.getIntExtra(PromoteActivity.PARAMS_OPTION_INT_POSITION, 0));
    }
}
