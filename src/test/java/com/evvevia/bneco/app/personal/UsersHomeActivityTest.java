/*
 * One test opens the home page of user id 1 through Navigator and checks profile fields the fake
 * server serves for that user. It then sends a friend request through a dialog and waits for the
 * matching friend_applies row. Last, it opens that user's dynamics list and filters it to
 * activities.
 */
package com.evvevia.bneco.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.setting.AboutMeActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.widget.MItemDataView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UsersHomeActivityTest extends AccountTest {

    @Test
    public void showsAnotherUsersProfileAsksFriendshipAndListsTheirDynamics() {
        String phone = loginAsNewUser();
        // Navigator needs a running activity to start from, so an About screen serves as the host,
        // and startNext picks up the home screen it launched.
        AboutMeActivity host = start(AboutMeActivity.class);
        new Navigator(host).toUsersHome("1");
        UsersHomeActivity activity = startNext(host, UsersHomeActivity.class);
        waitFor(() -> shows(activity, "乐鸽小王"));
        assertTrue(shows(activity, "备注：暂无备注"));
        assertEquals("销售", ((MItemDataView) activity.findViewById(R.id.jobView)).getValues());
        assertEquals("金牛座", ((MItemDataView) activity.findViewById(R.id.constellationView)).getValues());
        assertTrue(shows(activity, "爱运动,宝爸宝妈"));
        // The add-friend label is expected because the new user and user 1 are not yet friends.
        assertTrue(shows(activity, "加为好友"));

        click(activity.findViewById(R.id.tvMsg));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtContent)).setText("一起去徒步吧");
        click(dialog.findViewById(com.mrmo.mandroidlib.R.id.mDialogConfirm));
        // The logged-in user's id is read from the server row so the stored request can be matched
        // to its sender.
        int me = userRow(phone).get("id").getAsInt();
        // The wait only passes once a row links this user to user 1 with exactly the typed
        // message.
        waitFor(() -> server.getStore().first("friend_applies", a -> a.get("user_id").getAsInt() == me
                && a.get("friend_id").getAsInt() == 1 && "一起去徒步吧".equals(a.get("content").getAsString())) != null);

        click(activity.findViewById(R.id.tvDynamic));
        UserDynamicActivity dynamics = startNext(activity, UserDynamicActivity.class);
        assertTrue(shows(dynamics, "Ta的动态"));
        // After tapping the 活动 filter, the activity post must appear and the second-hand item must
        // not, so the list is filtered by type.
        clickText(dynamics, "活动");
        waitFor(() -> shows(dynamics, "周末白云山徒步"));
        assertFalse(shows(dynamics, "九成新婴儿推车"));
    }
}
