/*
 * Robolectric tests for the wallet screens: withdrawing credit to a bound account, checking the
 * amount against the minimum and the balance, and changing the pay password. post, register and
 * userWith set up a logged-in user through the server that AppTest provides. userWith then edits
 * that user's row. The tests read and write that row directly and expect the app to show the
 * changes. wallet() and VipTest.open follow the activities the app starts, and
 * waitFor/waitForToast poll until the expected text shows.
 */
package com.evvevia.bneco.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.vip.VipTest;
import com.evvevia.bneco.common.Navigator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class WalletTest extends AppTest {

    /**
     * Counter that gives each registration its own phone suffix across all tests in this JVM; the
     * third call yields "13766100003".
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** Posts an action to the backend stand-in as the app does (form body); its answer. */
    public static JsonObject post(String action, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            // kv holds key, value pairs; i + 1 < kv.length drops an odd trailing key. Only values
            // are URL-encoded, so ("phone","1","type","1") gives "phone=1&type=1".
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // action is a path under the base URL, such as "User/getcode".
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + action).openConnection();
            // Enabling output makes HttpURLConnection send the form as a POST body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            // Reading the response sends the request; a non-2xx answer throws an IOException here.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any failure (connection, non-JSON or non-object answer) becomes an AssertionError,
            // so the calling test fails without checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Registers a new user (password 123456, the invitation code may be empty); its server row. */
    public static JsonObject register(String inviteCode) {
        String phone = "1376610" + String.format("%04d", PHONES.incrementAndGet());
        // A type 1 code request answers the code in data.code, and register takes it as "confirm".
        String code = post("User/getcode", "phone", phone, "type", "1").getAsJsonObject("data").get("code").getAsString();
        assertEquals(1, post("User/register", "phone", phone, "pwd", "123456", "confirm", code, "code", inviteCode)
                .get("status").getAsInt());
        // The row is looked up by phone because register's answer is not used to identify the
        // user.
        return server.getStore().first("users", u -> phone.equals(u.get("phone").getAsString()));
    }

    /** A new user with this much 乐鸽分值 and pay password (none if empty), logged in; its server row. */
    private static JsonObject userWith(String credit, String payPwd) {
        // Credit and pay password are set on the row before login, so the screens opened
        // afterwards load these values.
        JsonObject user = register("");
        user.addProperty("credit", credit);
        user.addProperty("pay_pwd", payPwd);
        login(user.get("phone").getAsString(), "123456");
        return user;
    }

    private static WalletActivity wallet() {
        MainActivity main = start(MainActivity.class);
        new Navigator(main).toWallet();
        // The wallet is reached through MainActivity's navigation, not started directly, so the
        // real entry path is covered.
        WalletActivity wallet = VipTest.open(main, WalletActivity.class);
        // The score label starts with the prefix only once the wallet data has loaded.
        waitFor(() -> texts(wallet.findViewById(R.id.tvScore)).get(0).startsWith("乐鸽分值："));
        return wallet;
    }

    /**
     * The text field at child index 1 of GridPasswordView is where the digits are entered.
     */
    public static void typePwd(Activity activity, String pwd) {
        ((EditText) ((GridPasswordView) activity.findViewById(R.id.pwdView)).getChildAt(1)).setText(pwd);
    }

    private static void headerRight(Activity activity) {
        click(activity.findViewById(R.id.mHeaderMenuRightOne));
    }

    @Test
    public void withdrawsToTheBoundAccountAndTheRecordShowsIt() {
        userWith("300.00", "135790");
        WalletActivity wallet = wallet();
        waitFor(() -> shows(wallet, "乐鸽分值：300.00"));
        click(wallet.findViewById(R.id.tvTakeMoney));
        TakeMoneyActivity take = VipTest.open(wallet, TakeMoneyActivity.class);
        waitFor(() -> shows(take, "当前乐鸽分值为300.00，满100可提现"));
        assertTrue(shows(take, "支付宝账号:暂未绑定"));

        click(take.findViewById(R.id.tvBind));
        // Started with the captured intent, so BindAccountActivity gets the same extras the app
        // passed.
        Intent bindIntent = nextStarted(take);
        assertEquals(BindAccountActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindAccountActivity bind = start(BindAccountActivity.class, bindIntent);
        pullToRefresh(bind);
        ((EditText) bind.findViewById(R.id.edtAccount)).setText("li@alipay.cn");
        ((EditText) bind.findViewById(R.id.edtName)).setText("李四");
        click(bind.findViewById(R.id.checkBox));
        click(bind.findViewById(R.id.btnConfirm));
        // Confirming the binding opens a dialog with its own password grid. A wrong password must
        // show a toast and leave the screen open. Only the right one finishes it.
        EditText pwd = (EditText) ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.pwdView)).getChildAt(1);
        pwd.setText("135791");
        waitForToast("支付密码错误");
        assertFalse(bind.isFinishing());
        pwd.setText("135790");
        waitFor(bind::isFinishing);
        // Hands the bind screen's result code back to TakeMoneyActivity, which then shows the new
        // account.
        handBack(take, bindIntent, shadowOf(bind).getResultCode(), null);
        waitFor(() -> shows(take, "支付宝账号:li@alipay.cn"));

        ((EditText) take.findViewById(R.id.edtScore)).setText("120");
        click(take.findViewById(R.id.tvConfirm));
        waitForToast("保存成功");

        click(wallet.findViewById(R.id.mHeaderMenuRightOne));
        TakeMoneyRecordActivity record = VipTest.open(wallet, TakeMoneyRecordActivity.class);
        waitFor(() -> shows(record, "120.00"));
        assertTrue(shows(record, "待审核"));
        // A freshly opened wallet must show 300.00 - 120 = 180.00.
        WalletActivity again = wallet();
        waitFor(() -> shows(again, "乐鸽分值：180.00"));
    }

    @Test
    public void withdrawalAmountIsCheckedAgainstTheMinimumAndTheBalance() {
        JsonObject user = userWith("300.00", "135790");
        // Started directly with no account bound, so confirming any amount must ask for a binding
        // first.
        TakeMoneyActivity take = start(TakeMoneyActivity.class);
        waitFor(() -> shows(take, "支付宝账号:暂未绑定"));
        TextView confirm = take.findViewById(R.id.tvConfirm);
        ((EditText) take.findViewById(R.id.edtScore)).setText("150");
        click(confirm);
        waitForToast("请先绑定账号");

        user.addProperty("alipay_account", "li@alipay.cn");
        TakeMoneyActivity bound = start(TakeMoneyActivity.class);
        waitFor(() -> shows(bound, "支付宝账号:li@alipay.cn"));
        EditText score = bound.findViewById(R.id.edtScore);
        score.setText("99");
        // 99 is under the 100 minimum, so confirm is disabled rather than rejected by the server.
        assertFalse(bound.findViewById(R.id.tvConfirm).isEnabled());
        score.setText("301");
        click(bound.findViewById(R.id.tvConfirm));
        // 301 exceeds the 300.00 balance; the server refuses and the row's credit stays unchanged.
        waitForToast("积分不足！");
        assertEquals("300.00", user.get("credit").getAsString());
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOne() {
        JsonObject user = userWith("0", "135790");
        WalletActivity wallet = wallet();
        // Waits until tvPaySet holds no text, then checks that the "支付设置" label is shown elsewhere
        // on the screen.
        waitFor(() -> texts(wallet.findViewById(R.id.tvPaySet)).isEmpty());
        assertTrue(shows(wallet, "支付设置"));
        click(wallet.findViewById(R.id.tvPaySet));
        PaySetActivity paySet = VipTest.open(wallet, PaySetActivity.class);
        click(paySet.findViewById(R.id.tvUpdatePwd));
        // The first SetPayPwdActivity asks for the old password. Only a correct one finishes it
        // and opens a second one for the new password.
        SetPayPwdActivity old = VipTest.open(paySet, SetPayPwdActivity.class);
        assertTrue(shows(old, "请输入旧的支付密码"));
        typePwd(old, "111111");
        headerRight(old);
        waitForToast("支付密码错误");
        assertFalse(old.isFinishing());

        typePwd(old, "135790");
        headerRight(old);
        waitFor(old::isFinishing);
        SetPayPwdActivity next = VipTest.open(old, SetPayPwdActivity.class);
        assertTrue(shows(next, "请输入新的支付密码"));
        typePwd(next, "864200");
        headerRight(next);
        waitForToast("保存成功");
        // The new password is checked on the server row itself, not only by the toast.
        assertEquals("864200", user.get("pay_pwd").getAsString());
    }
}
