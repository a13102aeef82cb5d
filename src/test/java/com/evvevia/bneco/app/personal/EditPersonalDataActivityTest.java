/*
 * Tests of the profile edit screen reached by tapping the avatar on the Me tab. They cover the
 * masked phone and default sex, avatar upload, editing nickname, sex and sign, choosing the active
 * area, the QR code and logout. openFromMeTab reads the user's nick from the server row and waits
 * for it on both the Me tab and the edit screen, so clicks only happen once that user's data is
 * shown. reload starts a fresh edit screen to check that edits come back after a rebuild.
 */
package com.evvevia.bneco.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.widget.MItemDataView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class EditPersonalDataActivityTest extends AccountTest {

    private static EditPersonalDataActivity openFromMeTab(String phone) {
        MainActivity main = startMeTab();
        // The nick comes from the fake server's user row, so the wait also checks that the Me tab
        // is showing this user.
        String nick = userRow(phone).get("nick").getAsString();
        waitFor(() -> shows(main, nick));
        click(main.findViewById(R.id.ivAvatar));
        EditPersonalDataActivity activity = startNext(main, EditPersonalDataActivity.class);
        waitFor(() -> shows(activity, nick));
        return activity;
    }

    private static String value(EditPersonalDataActivity activity, int id) {
        return ((MItemDataView) activity.findViewById(id)).getValues();
    }

    /**
     * A non-empty nickname row is taken as the sign that loading finished. Callers then read the
     * other rows directly.
     */
    private static EditPersonalDataActivity reload() {
        EditPersonalDataActivity activity = start(EditPersonalDataActivity.class);
        waitFor(() -> !value(activity, R.id.nickNameView).isEmpty());
        return activity;
    }

    @Test
    public void showsTheProfileAndUploadsANewAvatar() throws Exception {
        String phone = loginAsNewUser();
        EditPersonalDataActivity activity = openFromMeTab(phone);
        assertEquals("保密", value(activity, R.id.sexView));
        // The phone is masked as its first three digits, four stars and everything from index 7
        // onward, plus a rebind label. For 13812345678 the row reads "138****5678 重新绑定".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7) + " 重新绑定", value(activity, R.id.phoneView));

        File picture = File.createTempFile("avatar", ".png");
        // The temp file holds only the first four bytes of the PNG signature. Its path goes into
        // the stub.pictures system property before the avatar row is clicked.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("stub.pictures", picture.getPath());
        click(activity.findViewById(R.id.avatarView));
        // The server row is checked first, then the locally cached user model. Both must end with
        // the temp file's name for the upload to count as applied.
        waitFor(() -> userRow(phone).get("head_pic").getAsString().endsWith(picture.getName()));
        waitFor(() -> MUserData.getModel(activity).getHead_pic().endsWith(picture.getName()));
    }

    @Test
    public void changesTheNicknameSexAndSign() {
        String phone = loginAsNewUser();
        EditPersonalDataActivity activity = openFromMeTab(phone);

        click(activity.findViewById(R.id.nickNameView));
        UpdatePersonalInfoActivity nick = startNext(activity, UpdatePersonalInfoActivity.class);
        EditText nickEdit = nick.findViewById(R.id.edtContent);
        // The nickname editor opens pre-filled with the current nick, and clearing it disables the
        // save button.
        assertEquals(userRow(phone).get("nick").getAsString(), nickEdit.getText().toString());
        nickEdit.setText("");
        assertFalse(nick.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne).isEnabled());
        // The new nick ends with the phone's digits from index 7, the last four of an 11-digit
        // number, so it differs for each new user.
        nickEdit.setText("新昵称" + phone.substring(7));
        click(nick.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne));
        returnTo(activity, nick);
        assertEquals("新昵称" + phone.substring(7), value(activity, R.id.nickNameView));

        click(activity.findViewById(R.id.sexView));
        UpdateSexActivity sex = startNext(activity, UpdateSexActivity.class);
        click(sex.findViewById(R.id.btnBoy));
        returnTo(activity, sex);
        assertEquals("男", value(activity, R.id.sexView));

        click(activity.findViewById(R.id.signView));
        UpdateSignActivity sign = startNext(activity, UpdateSignActivity.class);
        ((EditText) sign.findViewById(R.id.edtContent)).setText("周末爱爬白云山");
        // 周末爱爬白云山 is 7 characters, so the counter reads 7 out of a 50-character limit.
        assertTrue(shows(sign, "7/50"));
        click(sign.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne));
        returnTo(activity, sign);
        assertEquals("周末爱爬白云山", value(activity, R.id.signView));

        // All three edits are rechecked on a freshly built screen, not only on the one that made
        // them.
        EditPersonalDataActivity reloaded = reload();
        assertEquals("新昵称" + phone.substring(7), value(reloaded, R.id.nickNameView));
        assertEquals("男", value(reloaded, R.id.sexView));
        assertEquals("周末爱爬白云山", value(reloaded, R.id.signView));
    }

    @Test
    public void choosesTheActiveAreaAndShowsTheQrCode() {
        String phone = loginAsNewUser();
        EditPersonalDataActivity activity = openFromMeTab(phone);
        click(activity.findViewById(R.id.areaView));
        RegionActivity region = startNext(activity, RegionActivity.class);
        // RegionActivity is titled for choosing an active area here, and a single city tap returns
        // straight to the edit screen.
        assertTrue(shows(region, "选择活动区域"));
        clickText(region, "深圳市");
        returnTo(activity, region);
        assertEquals("深圳市", value(activity, R.id.areaView));
        // The fresh screen is only read. The QR row is then clicked on the original screen, which
        // is still open.
        assertEquals("深圳市", value(reload(), R.id.areaView));

        click(activity.findViewById(R.id.qrCodeView));
        MyQrCodeActivity qr = startNext(activity, MyQrCodeActivity.class);
        // The QR screen must show the chosen area and the user's nick from the server row.
        waitFor(() -> shows(qr, "深圳市"));
        assertTrue(shows(qr, userRow(phone).get("nick").getAsString()));
    }

    @Test
    public void logsOutAfterConfirming() {
        String phone = loginAsNewUser();
        EditPersonalDataActivity activity = openFromMeTab(phone);
        click(activity.findViewById(R.id.btnLogout));
        // The confirmation text is looked up in the activity's own views, and the confirm is the
        // activity's tvConfirm view.
        assertTrue(shows(activity, "确定退出登录吗？"));
        click(activity.findViewById(R.id.tvConfirm));
        waitFor(activity::isFinishing);
        // After confirming, the screen finishes, the stored user is no longer logged in, and a
        // fresh Me tab shows the not-logged-in prompt.
        assertFalse(MUserData.get(activity).isLogin());
        MainActivity main = startMeTab();
        waitFor(() -> shows(main, "您还没登录"));
    }
}
