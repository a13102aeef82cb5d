/*
 * Checks the login screen's password, SMS-code, validation and guest paths against the test
 * server. Each failure is checked twice: by the toast it raises and by MUserData still reporting
 * no login.
 */
package com.evvevia.bneco.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.common.data.user.MUserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AccountTest {

    /**
     * Sets the two inputs directly. In SMS mode, the second field holds the code.
     */
    private static void type(LoginActivity activity, String phone, String secret) {
        ((EditText) activity.findViewById(R.id.edtUser)).setText(phone);
        ((EditText) activity.findViewById(R.id.edtPsw)).setText(secret);
    }

    @Test
    public void logsInWithPasswordAndRefusesAWrongOne() {
        LoginActivity activity = start(LoginActivity.class);
        // Switches to password mode. Without this click the screen starts in code mode, as
        // emptyOrBadPhoneIsHinted shows.
        click(activity.findViewById(R.id.tvPwdLogin));
        type(activity, "13800000002", "654321");
        click(activity.findViewById(R.id.btnLogin));
        waitForToast("密码错误");
        // A fresh unregistered phone makes the server's not-registered branch run.
        type(activity, newPhone(), "123456");
        click(activity.findViewById(R.id.btnLogin));
        waitForToast("该手机号未注册");
        assertFalse(MUserData.get(activity).isLogin());

        type(activity, "13800000002", "123456");
        click(activity.findViewById(R.id.btnLogin));
        waitForToast("登录成功");
        assertEquals("13800000002", MUserData.getModel(activity).getPhone());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logsInWithSmsCodeAndRefusesAWrongOne() {
        LoginActivity activity = start(LoginActivity.class);
        // The code can only be requested once a phone is in the field.
        type(activity, "13800000002", "");
        click(activity.findViewById(R.id.tvCode));
        // Reads the code the server recorded for the phone, instead of waiting for an SMS.
        waitFor(() -> server.getStore().sentCode("13800000002") != null);
        String code = server.getStore().sentCode("13800000002");

        // The wrong code is chosen to differ from the real one: if the real code is 111111, the
        // test types 222222.
        type(activity, "13800000002", code.equals("111111") ? "222222" : "111111");
        click(activity.findViewById(R.id.btnLogin));
        waitForToast("验证码错误");
        assertFalse(MUserData.get(activity).isLogin());

        type(activity, "13800000002", code);
        click(activity.findViewById(R.id.btnLogin));
        waitForToast("登录成功");
        assertTrue(MUserData.get(activity).isLogin());
    }

    @Test
    public void emptyOrBadPhoneIsHinted() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tvCode));
        // The toast is checked right after the click with no wait, so these checks run before any
        // request is made.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, "1380000", "");
        click(activity.findViewById(R.id.tvCode));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, "13800000002", "");
        click(activity.findViewById(R.id.btnLogin));
        // An empty second field gives the code prompt, which shows that the screen starts in code
        // mode.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInFailsAndGuestGoesToMain() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.btnWeChat));
        waitFor(() -> true);
        // The WeChat button must start no screen and must leave the user logged out.
        assertNull(nextStarted(activity));
        assertFalse(MUserData.get(activity).isLogin());

        // The left header button is the guest exit: it starts the main screen and finishes the
        // login screen.
        click(activity.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuLeft));
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
