package com.evvevia.bneco.app.mall;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.common.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Helpers of the mall and shopping tests: reach a screen as the app does, find and click what the user sees. */
@Config(qualifiers = "h1500dp")
public abstract class ShoppingTest extends AppTest {

    /** The seed user reserved for these tests. */
    protected static final String BUYER = "13800000002";
    protected static final int BUYER_ID = 2;

    protected static void loginBuyer() {
        try {
            login(BUYER, "123456");
        } catch (AssertionError e) {
            throw new AssertionError("login failed, toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + ", ButterKnife clicks enabled: " + org.robolectric.util.ReflectionHelpers.getStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled"));
        }
    }

    /** Empties the buyer's cart and puts the lines (goods id, option id, count) in it, as adding them from a goods page does. */
    protected static void cart(int... lines) {
        clear("cart");
        for (int i = 0; i + 2 < lines.length; i += 3) {
            com.google.gson.JsonObject goods = server.getStore().byId("goods", lines[i]);
            com.google.gson.JsonObject line = new com.google.gson.JsonObject();
            line.addProperty("user_id", BUYER_ID);
            line.addProperty("type_cart", 0);
            line.addProperty("seller_id", goods.get("seller_id").getAsString());
            line.addProperty("goodsid", String.valueOf(lines[i]));
            line.addProperty("optionid", String.valueOf(lines[i + 1]));
            line.addProperty("total", lines[i + 2]);
            server.getStore().add("cart", line);
        }
    }

    /** Adds a row to a table of the backend stand-in's data (keys and values in turn). */
    protected static com.google.gson.JsonObject row(String table, Object... keyValues) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Number) {
                row.addProperty((String) keyValues[i], (Number) value);
            } else {
                row.addProperty((String) keyValues[i], String.valueOf(value));
            }
        }
        return server.getStore().add(table, row);
    }

    /** Removes the buyer's rows from a table of the backend stand-in's data. */
    protected static void clear(String table) {
        server.getStore().remove(table, r -> r.get("user_id").getAsInt() == BUYER_ID);
    }

    /** The Intent the activity started last, checked to be the screen's. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent intent = nextStarted(activity);
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + (intent == null ? null : intent.getComponent()));
        }
        return intent;
    }

    /** The Intent a Navigator call starts from a plain screen. */
    protected static Intent via(Consumer<Navigator> call) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(new Navigator(from));
        return nextStarted(from);
    }

    /** The screen a Navigator call starts, started with the Intent the app builds. */
    protected static <T extends Activity> T open(Class<T> screen, Consumer<Navigator> call) {
        Intent intent = via(call);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return start(screen, intent);
    }

    /** Waits until the screen shows every text; on a timeout, says what it shows. */
    protected static void waitShows(Activity activity, String... wanted) {
        try {
            waitFor(() -> {
                List<String> shown = texts(activity.getWindow().getDecorView());
                return shown.containsAll(Arrays.asList(wanted));
            });
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + Arrays.toString(wanted) + ", shown: " + texts(activity.getWindow().getDecorView()));
        }
    }

    /** Waits until the condition holds; on a timeout, says what the screen shows. */
    protected static void waitFor(Activity activity, java.util.function.BooleanSupplier condition) {
        try {
            waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out, shown: " + texts(activity.getWindow().getDecorView()));
        }
    }

    /** Waits for the toast; on a timeout, says which toast shows. */
    protected static void waitToast(String text) {
        try {
            waitForToast(text);
        } catch (AssertionError e) {
            throw new AssertionError("waiting for toast " + text + ", shown: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The first visible TextView under the root showing exactly the text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && !(root instanceof android.widget.EditText) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView find(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(activity.getWindow().getDecorView()));
        }
        return view;
    }

    /** The list item (a child of a RecyclerView or ListView) that shows the text. */
    protected static View item(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView
                || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the text, or the nearest clickable view around it (a list item). */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }
}
