package com.evvevia.bneco.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.widget.TextView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.map.search.address.SearchAddressActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;



import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;



import org.robolectric.shadows.ShadowActivity;





import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Base of the main-tab and community tests: screens reached through Navigator, texts found and clicked, own users
 * registered on the backend stand-in, pictures put in the gallery stand-in.
 */
@Config(qualifiers = "h1500dp")
public abstract class CommunityTest extends AppTest {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 10000) * 1000);

    /** The Intent a Navigator call starts from a plain screen. */
    protected static Intent via(Consumer<Navigator> call) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(new Navigator(from));
        return nextStarted(from);
    }

    /** The screen a Navigator call starts, started with the Intent the app builds. */
    protected static <T extends Activity> T open(Class<T> screen, Consumer<Navigator> call) {
        return startNext(screen, via(call));
    }

    /** Starts the Intent, which must be for the screen. */
    protected static <T extends Activity> T startNext(Class<T> screen, Intent intent) {
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        return start(screen, intent);
    }

    /** The screen the activity started last, started with its Intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return startNext(screen, nextStarted(from));
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        handBack(caller, finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits until the screen shows every text; on a timeout, says what it shows. */
    protected static void waitShows(Activity activity, String... wanted) {
        try {
            waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + Arrays.toString(wanted) + ", shown: " + texts(activity.getWindow().getDecorView()));
        }
    }

    /** The last shown TextView (not an input) under the root with exactly the text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        TextView found = null;
        if (root instanceof TextView && !(root instanceof EditText) && text.equals(((TextView) root).getText().toString())) {
            found = (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView inChild = find(((ViewGroup) root).getChildAt(i), text);
                found = inChild != null ? inChild : found;
            }
        }
        return found;
    }

    /** Clicks the shown text, or the nearest clickable view around it (a list item). */
    protected static void clickText(Activity activity, String text) {
        waitShows(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The screen the activity started last for a result, started with its Intent. */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                found[0] = screen.getName().equals(next.intent.getComponent().getClassName()) ? next.intent : null;
            }
            return found[0] != null;
        });
        return start(screen, found[0]);
    }

    /** Picks the shown entry on the selection screen the activity started for a result, and hands the choice back; the entry shows once after a pull to refresh. */
    protected static void pick(Activity from, Class<? extends Activity> screen, String entry) {
        Activity select = nextForResult(from, screen);
        waitShows(select, entry);
        pullToRefresh(select);
        if (count(select, entry) != 1) {
            throw new AssertionError(entry + " not shown once after a refresh: " + texts(select.getWindow().getDecorView()));
        }
        clickText(select, entry);
        returnResult(from, select);
    }

    /** Gives the address on the address screen the activity started for a result (located by stub.location). */
    protected static void giveAddress(Activity from, String address) {
        SearchAddressActivity search = nextForResult(from, SearchAddressActivity.class);
        type(search, R.id.edtAddress, address);
        click(search.findViewById(R.id.btnConfirm));
        returnResult(from, search);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The logged-in user's token. */
    protected static String token() {
        return MUserData.get(RuntimeEnvironment.getApplication()).getMUserToken();
    }

    /** Registers a new user (password 123456) on the backend and logs in as that user; the phone. */
    protected static String registerAndLogin() throws Exception {
        String phone = register();
        MUserData.logout(RuntimeEnvironment.getApplication());
        login(phone, "123456");
        if (!phone.equals(MUserData.getModel(RuntimeEnvironment.getApplication()).getPhone())) {
            throw new AssertionError("logged in as " + MUserData.getModel(RuntimeEnvironment.getApplication()).getPhone() + ", not " + phone);
        }
        return phone;
    }

    /** Registers a new user (password 123456) on the backend; the phone. */
    protected static String register() throws Exception {
        String phone = "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
        String code = post("User/getcode", "phone", phone, "type", "1").getAsJsonObject("data").get("code").getAsString();
        JsonObject registered = post("User/register", "phone", phone, "confirm", code, "pwd", "123456");
        if (registered.get("status").getAsInt() != 1) {
            throw new AssertionError("not registered: " + registered);
        }
        return phone;
    }

    /** The token of a session of another user, as that user's own phone would hold. */
    protected static String loginElsewhere(String phone) throws Exception {
        return post("User/login", "phone", phone, "pwd", "123456").getAsJsonObject("data").get("token").getAsString();
    }

    /** Posts an action to the backend stand-in as another phone would; the answer's envelope. */
    protected static JsonObject post(String action, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + action).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** Puts picture files in the gallery stand-in; their paths. */
    protected static List<String> pictures(String... names) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "community-pictures");
        dir.mkdirs();
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) i});
            }
            paths[i] = file.getAbsolutePath();
        }
        System.setProperty("stub.pictures", String.join(",", paths));
        return Arrays.asList(paths);
    }
}
