package com.evvevia.bneco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.net.model.VerifyCodeModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Base of the account and personal-data tests: users of their own (139...), screens joined as the app joins them. */
public abstract class AccountTest extends AppTest {
    /**
     * Starts at nanoTime modulo 1000 times 10000, so separate runs are less likely to reuse
     * phones. Example: 437 gives 4,370,000.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);
    /**
     * Weak keys let finished activities be collected. Each child is mapped to the Intent that
     * started it, for returnTo.
     */
    private static final Map<Activity, Intent> STARTED = new WeakHashMap<>();

    /** The shown view under the root whose text is the text (the first in layout order), or null. */
    protected static View viewWithText(View root, String text) {
        // Hidden subtrees are skipped entirely, so text under a GONE or INVISIBLE parent is not
        // found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text to show on the activity and taps it (the view, or its nearest ancestor, that takes clicks). */
    protected static void clickText(Activity activity, String text) {
        waitFor(() -> shows(activity, text));
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost View
        // ancestor is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Waits until the screen's requests are answered (its progress dialog is gone). */
    protected static void waitForLoad() {
        // Only the latest dialog is checked.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The main screen on its Me tab (as after toMain(4)). */
    protected static MainActivity startMeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // 4 opens the Me tab.
        intent.putExtra(MainActivity.PARAMS_OPTION_POSITION, 4);
        return start(MainActivity.class, intent);
    }

    /** Starts the Intent the parent started last, checking it names the screen. */
    protected static <T extends Activity> T startNext(Activity parent, Class<T> screen) {
        Intent intent = nextStarted(parent);
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T child = start(screen, intent);
        // Kept so returnTo hands back the same Intent that started the child.
        STARTED.put(child, intent);
        return child;
    }

    /** Waits for the child (started by startNext) to finish and hands its result to the parent, as the framework does. */
    protected static void returnTo(Activity parent, Activity child) {
        // A child not started by startNext has no entry, so a null Intent is handed back.
        waitFor(child::isFinishing);
        ShadowActivity shadow = shadowOf(child);
        handBack(parent, STARTED.get(child), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The backend stand-in's row of the user with the phone. */
    protected static JsonObject userRow(String phone) {
        return server.getStore().first("users", u -> phone.equals(u.get("phone").getAsString()));
    }

    protected static String newPhone() {
        // Example: counter 4,370,001 gives 13904370001, which is eleven digits while the counter
        // stays below 100,000,000.
        return "139" + String.format("%08d", NEXT.incrementAndGet());
    }

    /** Registers the phone with the password through UserAPI (code sent, taken from the answer as from the SMS). */
    protected static UserModel register(String phone, String pwd) {
        UserAPI api = new UserAPI(RuntimeEnvironment.getApplication());
        AtomicReference<UserModel> user = new AtomicReference<>();
        api.getVerifyCode(phone, 1, new MHttpResponseImpl<VerifyCodeModel>() {
            @Override
            public void onSuccessResult(int statusCode, VerifyCodeModel model) {
                // Register runs only after the code arrives. If either call fails, user stays null
                // and the wait below never succeeds.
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
