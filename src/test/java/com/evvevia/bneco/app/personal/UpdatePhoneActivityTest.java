/*
 * Drives the two-step phone change. The old number is first proven with a code sent to it, then a
 * new number is bound, with an already-used number and a wrong code checked along the way.
 * sendCode types a number if needed, taps send and returns the code the fake server recorded for
 * that number. confirm enters a code and submits. The test ends by checking the masked number on
 * the edit screen, a fresh edit screen and the server's user row.
 */
package com.evvevia.bneco.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.MItemDataView;

import org.junit.Test;

import java.time.Duration;

public class UpdatePhoneActivityTest extends AccountTest {

    /**
     * The number is only retyped when it differs, since the first step arrives pre-filled with the
     * current phone. The send button must be enabled before the tap, and the method waits until
     * the server store holds a code for that number.
     */
    private static String sendCode(UpdatePhoneActivity activity, String phone) {
        EditText mobile = activity.findViewById(R.id.edtMobile);
        if (!phone.equals(mobile.getText().toString())) {
            mobile.setText(phone);
        }
        assertTrue(activity.findViewById(R.id.btnSendCode).isEnabled());
        click(activity.findViewById(R.id.btnSendCode));
        waitFor(() -> server.getStore().sentCode(phone) != null);
        return server.getStore().sentCode(phone);
    }

    private static void confirm(UpdatePhoneActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.edtVerifyCode)).setText(code);
        click(activity.findViewById(R.id.btnConfirm));
    }

    @Test
    public void checksTheOldPhoneThenBindsANewOne() {
        String phone = loginAsNewUser();
        EditPersonalDataActivity edit = start(EditPersonalDataActivity.class);
        waitForLoad();
        click(edit.findViewById(R.id.phoneView));
        UpdatePhoneActivity activity = startNext(edit, UpdatePhoneActivity.class);
        assertEquals(phone, ((EditText) activity.findViewById(R.id.edtMobile)).getText().toString());

        confirm(activity, sendCode(activity, phone));
        waitFor(() -> shows(activity, "绑定"));
        // A successful check of the old number switches the screen to binding and empties the
        // number field.
        assertEquals("", ((EditText) activity.findViewById(R.id.edtMobile)).getText().toString());

        // 13800000002 already belongs to a user. The code sent is ignored and 123456 is typed, and
        // the expected toast is the number-in-use one rather than a wrong-code one.
        sendCode(activity, "13800000002");
        confirm(activity, "123456");
        waitForToast("该手机号已被使用");
        // The main looper is advanced by 60 seconds so that the next sendCode finds the send
        // button enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        String newPhone = newPhone();
        String code = sendCode(activity, newPhone);
        // The wrong code is chosen to differ from the real one: 222222 when the server sent
        // 111111, otherwise 111111.
        confirm(activity, code.equals("111111") ? "222222" : "111111");
        waitForToast("验证码错误");
        confirm(activity, code);
        returnTo(edit, activity);
        String masked = newPhone.substring(0, 3) + "****" + newPhone.substring(7) + " 重新绑定";
        assertEquals(masked, ((MItemDataView) edit.findViewById(R.id.phoneView)).getValues());

        EditPersonalDataActivity reloaded = start(EditPersonalDataActivity.class);
        waitFor(() -> masked.equals(((MItemDataView) reloaded.findViewById(R.id.phoneView)).getValues()));
        // A server row found under the new phone shows the change reached the backend and not only
        // the display.
        assertTrue(userRow(newPhone) != null);
    }
}
