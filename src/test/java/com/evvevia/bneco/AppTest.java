package com.evvevia.bneco;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.app.login.LoginActivity;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpSubscriber;

import butterknife.internal.DebouncingOnClickListener;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs on a free port of this machine and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("bneco.server", server.getBaseUrl());
        }
    }

    /**
     * Frames come with the clock, as on a phone, so that a spinning progress wheel does not hold the looper forever;
     * the user has granted the permissions the app asks for.
     */
    @Before
    public void setUpDevice() throws Exception {
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // ButterKnife lets one click through per looper turn (a static flag set again by a posted runnable); a test
        // that ended right after a click dropped that runnable with its looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The answers to a test's requests reach its own screens, not the next test while it is being set up. */
    @After
    public void answerRequests() {
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(MHttpSubscriber.class, "EXECUTOR");
        waitFor(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The device stand-ins' settings a test gave are the test's own. */
    @After
    public void clearDevices() {
        System.clearProperty("stub.location");
        System.clearProperty("stub.scan");
        System.clearProperty("stub.pictures");
    }

    /** Runs the main looper, 20 ms of its clock a turn, until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every pull-to-refresh list under the view is at rest, as it is by the user's next step: while a
     * load is under way or its header still closes, a refresh the screen asks for (autoRefresh) is dropped.
     */
    protected static void waitAtRest(View root) {
        waitFor(() -> atRest(root));
    }

    /** Pulls the screen's list (R.id.refreshView) down to refresh once it is at rest, and waits until it is at rest again. */
    protected static void pullToRefresh(Activity activity) {
        View root = activity.getWindow().getDecorView();
        waitAtRest(root);
        ((MRefreshViewUltraPtr) activity.findViewById(R.id.refreshView)).autoRefresh();
        waitFor(() -> !atRest(root));
        waitAtRest(root);
    }

    private static boolean atRest(View view) {
        if (view instanceof PtrFrameLayout) {
            return (byte) ReflectionHelpers.getField(view, "mStatus") == PtrFrameLayout.PTR_STATUS_INIT;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!atRest(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Hands a screen's result back to the screen that started it for a result, once that screen's lists are at rest. */
    protected static void handBack(Activity caller, Intent intent, int resultCode, Intent data) {
        waitAtRest(caller.getWindow().getDecorView());
        shadowOf(caller).receiveResult(intent, resultCode, data);
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** The Intent the activity started last. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        collect(view, list);
        return list;
    }

    /** How many texts under the screen's window are exactly the text. */
    protected static int count(Activity activity, String text) {
        int n = 0;
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    private static void collect(View view, List<String> list) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    /** Clicks as a user does, not within the app's double-click guard (500 ms) of the click before. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Logs in as the user does: password mode on the login screen, phone and password, 登录. */
    protected static void login(String phone, String password) {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tvPwdLogin));
        ((EditText) activity.findViewById(R.id.edtUser)).setText(phone);
        ((EditText) activity.findViewById(R.id.edtPsw)).setText(password);
        click(activity.findViewById(R.id.btnLogin));
        waitFor(() -> MUserData.get(activity).isLogin());
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
