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

    /** The shown view under the root whose text is the text (the first in layout order), or null. */
    protected static android.view.View viewWithText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text to show on the activity and taps it (the view, or its nearest ancestor, that takes clicks). */
    protected static void clickText(android.app.Activity activity, String text) {
        waitFor(() -> shows(activity, text));
        android.view.View view = viewWithText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        click(view);
    }

    /** Waits until the activity's requests are answered (its progress dialog is gone). */
    protected static void waitForLoad() {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The main screen on its Me tab (as after toMain(4)), showing the logged-in user. */
    protected static com.evvevia.bneco.app.main.MainActivity startMeTab() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.evvevia.bneco.app.main.MainActivity.class);
        intent.putExtra("params_option_position", 4);
        return start(com.evvevia.bneco.app.main.MainActivity.class, intent);
    }

    /** Starts the Intent the parent started last, checking it names the screen. */
    protected static <T extends android.app.Activity> T startNext(android.app.Activity parent, Class<T> screen) {
        android.content.Intent intent = nextStarted(parent);
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        T child = start(screen, intent);
        STARTED.put(child, intent);
        return child;
    }

    private static final java.util.Map<android.app.Activity, android.content.Intent> STARTED = new java.util.WeakHashMap<>();

    /** Waits for the child (started by startNext) to finish and hands its result to the parent, as the framework does. */
    protected static void returnTo(android.app.Activity parent, android.app.Activity child) {
        waitFor(child::isFinishing);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(parent).receiveResult(STARTED.get(child), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The backend stand-in's row of the user with the phone. */
    protected static com.google.gson.JsonObject userRow(String phone) {
        return server.getStore().first("users", u -> phone.equals(u.get("phone").getAsString()));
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
