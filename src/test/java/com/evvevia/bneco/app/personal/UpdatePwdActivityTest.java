/*
 * One test of the password change screen, using 123456 as the new user's current password. It
 * covers a disabled confirm button with empty new fields, mismatched new passwords, a wrong old
 * password and a successful change. It then logs out and logs in with the new password to prove
 * the change was stored.
 */
package com.evvevia.bneco.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.common.data.user.MUserData;

import org.junit.Test;

public class UpdatePwdActivityTest extends AccountTest {

    /**
     * Every call overwrites all three fields, so each step starts from exactly the values given.
     */
    private static void type(UpdatePwdActivity activity, String origin, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.edtPwdOrigin)).setText(origin);
        ((EditText) activity.findViewById(R.id.edtPwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edtPwdConfirm)).setText(confirm);
    }

    @Test
    public void changesThePasswordKnowingTheOldOne() {
        String phone = loginAsNewUser();
        EditPersonalDataActivity edit = start(EditPersonalDataActivity.class);
        click(edit.findViewById(R.id.alterPwdView));
        UpdatePwdActivity activity = startNext(edit, UpdatePwdActivity.class);

        // With the new and confirm fields empty, the confirm button stays disabled even though the
        // old password is filled.
        type(activity, "123456", "", "");
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        // abc789 against abc788 differs in the last character and must raise the mismatch toast.
        type(activity, "123456", "abc789", "abc788");
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("密码不一致");
        // Matching new passwords with a wrong old one, 123457, must raise the wrong-old-password
        // toast.
        type(activity, "123457", "abc789", "abc789");
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("原始密码错误");
        type(activity, "123456", "abc789", "abc789");
        click(activity.findViewById(R.id.btnConfirm));
        // Success is detected by the screen finishing.
        waitFor(activity::isFinishing);

        // Logging out and logging back in with abc789 proves the server accepted the new password.
        MUserData.logout(activity);
        login(phone, "abc789");
        assertEquals(phone, MUserData.getModel(activity).getPhone());
        assertTrue(MUserData.get(activity).isLogin());
    }
}
