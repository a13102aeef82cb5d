/*
 * Checks the forgot-password flow from the login screen. The test registers a fresh phone with an
 * old password and sends a code. A wrong code is refused. The correct one switches the screen from
 * the phone form to the new-password form. There, mismatched passwords are refused and matching
 * ones log the user in and store the new password.
 */
package com.evvevia.bneco.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.common.data.user.MUserData;

import org.junit.Test;

public class RestPwdActivityTest extends AccountTest {

    private static RestPwdActivity openFromLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tvForgetPsw));
        Intent intent = nextStarted(login);
        assertEquals(RestPwdActivity.class.getName(), intent.getComponent().getClassName());
        return start(RestPwdActivity.class, intent);
    }

    private static void type(RestPwdActivity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        // Focuses the field before setting its text, as a user typing into it would.
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void resetsThePasswordWithAnSmsCodeAndLogsIn() {
        String phone = newPhone();
        register(phone, "old123");
        RestPwdActivity activity = openFromLogin();
        type(activity, R.id.edtMobile, phone);
        click(activity.findViewById(R.id.btnSendCode));
        waitFor(() -> server.getStore().sentCode(phone) != null);
        String code = server.getStore().sentCode(phone);

        // The wrong code is picked to differ from the real one, so the refusal path runs every
        // time.
        type(activity, R.id.edtVerifyCode, code.equals("111111") ? "222222" : "111111");
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("验证码错误");
        type(activity, R.id.edtVerifyCode, code);
        click(activity.findViewById(R.id.btnConfirm));
        // A correct code hides the phone form and shows the password form, where confirm stays
        // disabled until passwords are typed.
        waitFor(() -> activity.findViewById(R.id.pwdView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.mobileView).getVisibility());
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());

        type(activity, R.id.edtPwd, "new456");
        type(activity, R.id.edtPwdConfirm, "new457");
        click(activity.findViewById(R.id.btnConfirm));
        // Passwords that differ by one character are refused before anything is stored.
        waitForToast("密码不一致");
        type(activity, R.id.edtPwdConfirm, "new456");
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("登录成功");
        assertEquals(phone, MUserData.getModel(activity).getPhone());
        assertTrue(activity.isFinishing());
        // The users row must hold the new password as plain text, replacing "old123".
        assertEquals("new456", server.getStore().first("users", u -> phone.equals(u.get("phone").getAsString())).get("pwd").getAsString());
    }
}
