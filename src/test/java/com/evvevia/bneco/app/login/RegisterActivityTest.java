/*
 * Checks registration end to end. Each test opens the register screen from the login screen, sends
 * a code to a fresh phone, and reads that code back from the server store. It then confirms the
 * form, checks the stored users row, and checks the session in MUserData. One test follows
 * registration into the add-info questions, one checks refusals, and one binds a phone to a WeChat
 * sign-in.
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
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RegisterActivityTest extends AccountTest {

    /**
     * The register screen is reached through the login screen's right header button, and the test
     * checks that this button targets RegisterActivity.
     */
    private static RegisterActivity openFromLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne));
        Intent intent = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return start(RegisterActivity.class, intent);
    }

    private static String sendCode(RegisterActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.edtMobile)).setText(phone);
        // The send button must be enabled for a valid phone. After sending, it must become
        // disabled while the code is pending.
        assertTrue(activity.findViewById(R.id.btnSendCode).isEnabled());
        click(activity.findViewById(R.id.btnSendCode));
        // Waits for the server to record the code first, then for the button to turn off. Only
        // after both does it return the code.
        waitFor(() -> server.getStore().sentCode(phone) != null);
        waitFor(() -> !activity.findViewById(R.id.btnSendCode).isEnabled());
        return server.getStore().sentCode(phone);
    }

    private static void fill(RegisterActivity activity, String code, String pwd) {
        ((EditText) activity.findViewById(R.id.edtVerifyCode)).setText(code);
        ((EditText) activity.findViewById(R.id.edtPwd)).setText(pwd);
    }

    @Test
    public void registersThenAnswersTheAddInfoQuestions() {
        RegisterActivity activity = openFromLogin();
        String phone = newPhone();
        String code = sendCode(activity, phone);
        fill(activity, code, "pass1234");
        // Confirm stays disabled until the agreement checkbox is ticked, even when the code and
        // password are filled in.
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        click(activity.findViewById(R.id.checkBox));
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("登录成功");
        assertEquals(phone, MUserData.getModel(activity).getPhone());
        assertTrue(activity.isFinishing());

        Intent intent = nextStarted(activity);
        assertEquals(AddInfoActivity.class.getName(), intent.getComponent().getClassName());
        AddInfoActivity addInfo = start(AddInfoActivity.class, intent);
        clickText(addInfo, "女");
        clickText(addInfo, "26-35岁");
        // Choosing sex and age is not enough; confirm is enabled only once a job is chosen.
        assertFalse(addInfo.findViewById(R.id.btnConfirm).isEnabled());
        clickText(addInfo, "销售");
        assertTrue(addInfo.findViewById(R.id.btnConfirm).isEnabled());
        // A second job is added. Both must reach the server, as the job_id check below shows.
        clickText(addInfo, "自由职业");
        click(addInfo.findViewById(R.id.btnConfirm));
        waitFor(addInfo::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(addInfo).getComponent().getClassName());

        JsonObject user = userRow(phone);
        assertEquals("pass1234", user.get("pwd").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        // The age choice is stored as age_id "2".
        assertEquals("2", user.get("age_id").getAsString());
        // Both chosen jobs are stored as one comma-joined string of ids.
        assertEquals("3,5", user.get("job_id").getAsString());

        // Logging out and back in reloads the model from the server, so the asserts below test the
        // stored data rather than the local state after registration.
        MUserData.logout(addInfo);
        login(phone, "pass1234");
        assertEquals(phone, MUserData.getModel(addInfo).getPhone());
        assertEquals("销售,自由职业", MUserData.getModel(addInfo).getJob());
        // The model keeps the job names joined, but only the first id as an int: stored "3,5"
        // reads back as 3.
        assertEquals(3, MUserData.getModel(addInfo).getJob_id());
    }

    @Test
    public void wrongCodeShortPasswordAndTakenPhoneAreRefused() {
        RegisterActivity activity = openFromLogin();
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("13800000003");
        click(activity.findViewById(R.id.btnSendCode));
        // A phone already registered is refused when the code is requested, before any code is
        // sent.
        waitForToast("该手机号已注册");

        String phone = newPhone();
        String code = sendCode(activity, phone);
        click(activity.findViewById(R.id.checkBox));
        fill(activity, code, "12345");
        // A 5-character password keeps confirm disabled even with the checkbox ticked, while the
        // 6-character "123456" below is accepted.
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        fill(activity, code.equals("111111") ? "222222" : "111111", "123456");
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("验证码不正确");
        assertFalse(MUserData.get(activity).isLogin());
    }

    @Test
    public void bindsAPhoneToAWeChatSignIn() {
        LoginActivity login = start(LoginActivity.class);
        // The nanoTime-based openid is new on each run, so this bind always creates a new row.
        new Navigator(login).toRegister(RegisterActivity.TYPE_PERFECT_INFORMATION, "wx_" + System.nanoTime(), "微信用户", server.getBaseUrl() + "img/wx.png");
        Intent intent = nextStarted(login);
        RegisterActivity activity = start(RegisterActivity.class, intent);
        assertTrue(shows(activity, "完善账户信息"));
        // In this mode the screen shows its account-completion title and an avatar view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAvatar).getVisibility());

        String phone = newPhone();
        fill(activity, sendCode(activity, phone), "pass1234");
        click(activity.findViewById(R.id.checkBox));
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("登录成功");
        JsonObject user = userRow(phone);
        // The stored openid must be the one the Intent carried, which ties the new phone account
        // to the WeChat sign-in.
        assertEquals(intent.getStringExtra(RegisterActivity.PARAMS_OPTION_ID), user.get("openid").getAsString());
        assertEquals("微信用户", user.get("nick").getAsString());
        assertEquals("微信用户", MUserData.getModel(activity).getNick());
    }
}
