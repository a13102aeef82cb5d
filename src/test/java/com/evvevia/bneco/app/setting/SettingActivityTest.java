/*
 * Drives the settings screen, reached from the Me tab of a logged-in account. It checks the
 * image-cache size and its clearing, that the push switch keeps its state, that feedback with a
 * picture reaches the server's "suggestions" rows, and that About opens the web page and the about
 * screen. Each screen is the activity that the previous screen's click started.
 */
package com.evvevia.bneco.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.app.common.WebActivity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class SettingActivityTest extends AccountTest {

    /**
     * The settings icon is looked up only once it exists, because the Me tab fills its views after
     * starting.
     */
    private static SettingActivity openFromMeTab() {
        MainActivity main = startMeTab();
        waitFor(() -> main.findViewById(R.id.ivSetting) != null);
        click(main.findViewById(R.id.ivSetting));
        return startNext(main, SettingActivity.class);
    }

    private static String cache(SettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvCache)).getText().toString();
    }

    @Test
    public void clearsTheImageCacheAndKeepsThePushSwitch() throws Exception {
        SettingActivity activity = openFromMeTab();
        assertTrue(shows(activity, "Ver1.0"));
        File directory = ImageLoader.getInstance().getDiskCache().getDirectory();
        // Emptying the directory first means the size shown below counts only the file this test
        // writes.
        for (File earlier : directory.listFiles()) {
            earlier.delete();
        }
        File cached = new File(directory, "cached-picture");
        // 1024 * 1024 = 1,048,576 bytes, which the screen prints as "1.00MB".
        Files.write(cached.toPath(), new byte[1024 * 1024]);

        // A new screen is started so the size is read after the file exists.
        SettingActivity again = start(SettingActivity.class);
        assertEquals("1.00MB", cache(again));
        click(again.findViewById(R.id.btnCleanCache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // After clearing, a newly opened screen shows a bare byte count with no KB or MB unit.
        assertTrue(cache(start(SettingActivity.class)).matches("\\d+B"));

        CompoundButton push = again.findViewById(R.id.btnSwitchPush);
        assertTrue(push.isChecked());
        click(push);
        // The switch is read from a separate, newly started screen, so the change must have been
        // stored and not only shown.
        assertFalse(((CompoundButton) start(SettingActivity.class).findViewById(R.id.btnSwitchPush)).isChecked());
    }

    @Test
    public void sendsFeedbackWithAPicture() throws Exception {
        loginAsNewUser();
        SettingActivity settings = openFromMeTab();
        click(settings.findViewById(R.id.btnAdvice));
        AdviceActivity activity = startNext(settings, AdviceActivity.class);
        assertEquals("闪退", ((TextView) activity.findViewById(R.id.spinner)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());

        File picture = File.createTempFile("advice", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // This is set before "+" is tapped so that picking a picture yields the temp file; "×"
        // appearing marks it as attached.
        System.setProperty("stub.pictures", picture.getPath());
        clickText(activity, "+");
        waitFor(() -> shows(activity, "×"));
        // The nanoTime suffix makes the content unique, so the lookup below finds only this run's
        // row and the count of 1 holds.
        String content = "下单后闪退 " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.edtContent)).setText(content);
        click(activity.findViewById(R.id.btnConfirm));
        waitForToast("提交成功！");
        assertTrue(activity.isFinishing());
        List<JsonObject> suggestions = server.getStore().where("suggestions", s -> content.equals(s.get("content").getAsString()));
        assertEquals(1, suggestions.size());
        assertEquals("1", suggestions.get(0).get("type").getAsString());
        assertTrue(suggestions.get(0).get("img").getAsString().endsWith(picture.getName()));
    }

    @Test
    public void showsAboutUs() {
        SettingActivity settings = openFromMeTab();
        click(settings.findViewById(R.id.btnAbout));
        Intent web = nextStarted(settings);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("关于我们", web.getStringExtra("params_option_title"));
        assertEquals(server.getBaseUrl() + "index/aboutus", web.getStringExtra("params_url_or_data"));

        // Navigator opens the about screen directly, apart from the button, to check its title and
        // version.
        new Navigator(settings).toAboutMe();
        AboutMeActivity about = startNext(settings, AboutMeActivity.class);
        assertTrue(shows(about, "关于我们"));
        assertTrue(shows(about, "Ver1.0"));
    }
}
