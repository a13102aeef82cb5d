package com.evvevia.bneco;

import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Base of the account and personal-data tests: own users (139...) registered through UserAPI. */
public abstract class AccountTest extends AppTest {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    /**
     * ButterKnife lets one click through per main-looper turn (a static flag re-set by a posted runnable); a test
     * ending right after a click drops that runnable with the looper, so the flag is set again here.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static String newPhone() {
        return "139" + String.format("%08d", NEXT.incrementAndGet());
    }

    /** Registers the phone with the password through UserAPI (code sent, read from its SMS, register). */
    protected static UserModel register(String phone, String pwd) {
        UserAPI api = new UserAPI(RuntimeEnvironment.getApplication());
        AtomicReference<UserModel> user = new AtomicReference<>();
        api.getVerifyCode(phone, 1, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                api.register(phone, pwd, String.valueOf(model.getCode()), null, "-1", new MHttpResponseImpl<UserModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, UserModel model) {
                        user.set(model);
                    }
                });
            }
        });
        waitFor(() -> user.get() != null);
        return user.get();
    }

    /** A new user of its own, logged in through the login screen; returns the phone. */
    protected static String loginAsNewUser() {
        String phone = newPhone();
        register(phone, "123456");
        login(phone, "123456");
        return phone;
    }
}
