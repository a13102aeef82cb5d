/*
 * Runs the SMS code screen in two flows: checking the user's identity before the wallet's pay
 * password is first set, and finding a forgotten pay password from the pay settings. The code to
 * type is read from the store's sentCode for the phone, so the test knows exactly what the server
 * sent. Each flow ends by setting the pay password and waiting for the 保存成功 toast.
 */
package com.evvevia.bneco.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.wallet.PaySetActivity;
import com.evvevia.bneco.app.wallet.SetPayPwdActivity;
import com.evvevia.bneco.app.wallet.WalletActivity;
import com.evvevia.bneco.app.wallet.WalletTest;

import org.junit.Test;

public class SmsCodeActivityTest extends AccountTest {

    /**
     * The send button must already be enabled once a phone number is typed; the method waits until
     * the store has recorded a code for that phone and returns it.
     */
    private static String sendCode(SmsCodeActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.edtMobile)).setText(phone);
        assertTrue(activity.findViewById(R.id.btnSendCode).isEnabled());
        click(activity.findViewById(R.id.btnSendCode));
        waitFor(() -> server.getStore().sentCode(phone) != null);
        return server.getStore().sentCode(phone);
    }

    private static void confirm(SmsCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.edtVerifyCode)).setText(code);
        click(activity.findViewById(R.id.btnConfirm));
    }

    @Test
    public void checksTheIdentityBeforeThePayPasswordIsSet() {
        String phone = loginAsNewUser();
        WalletActivity wallet = start(WalletActivity.class);
        waitForLoad();
        click(wallet.findViewById(R.id.tvTakeMoney));
        // Withdrawal is refused while no pay password exists.
        waitForToast("请先设置支付密码");
        click(wallet.findViewById(R.id.tvPaySet));
        SmsCodeActivity activity = startNext(wallet, SmsCodeActivity.class);
        assertTrue(shows(activity, "身份验证"));

        ((EditText) activity.findViewById(R.id.edtMobile)).setText("13800000001");
        // A phone number other than the logged-in user's is rejected even before any code has been
        // sent.
        confirm(activity, "123456");
        waitForToast("请输入绑定的手机号");
        String code = sendCode(activity, phone);
        // Picks a code that is sure to differ from the one sent, so the check must fail.
        confirm(activity, code.equals("111111") ? "222222" : "111111");
        waitForToast("验证码错误");
        confirm(activity, code);
        returnTo(wallet, activity);

        click(wallet.findViewById(R.id.tvPaySet));
        SetPayPwdActivity set = startNext(wallet, SetPayPwdActivity.class);
        assertTrue(shows(set, "请设置支付密码"));
        WalletTest.typePwd(set, "246810");
        click(set.findViewById(R.id.mHeaderMenuRightOne));
        waitForToast("保存成功");
        assertTrue(set.isFinishing());
    }

    @Test
    public void findsThePayPasswordThenSetsANewOne() {
        String phone = loginAsNewUser();
        PaySetActivity paySet = start(PaySetActivity.class);
        click(paySet.findViewById(R.id.tvFindPwd));
        SmsCodeActivity activity = startNext(paySet, SmsCodeActivity.class);
        assertTrue(shows(activity, "找回支付密码"));
        assertTrue(shows(activity, "下一步"));
        confirm(activity, sendCode(activity, phone));
        waitFor(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(SetPayPwdActivity.class.getName(), next.getComponent().getClassName());
        // The find flow passes type 3 to SetPayPwdActivity, which then asks for a new password.
        assertEquals(3, next.getIntExtra("params_option_int_type", -1));
        SetPayPwdActivity set = start(SetPayPwdActivity.class, next);
        assertTrue(shows(set, "请输入新的支付密码"));
        WalletTest.typePwd(set, "975310");
        click(set.findViewById(R.id.mHeaderMenuRightOne));
        waitForToast("保存成功");
    }
}
