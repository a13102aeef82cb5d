/*
 * Robolectric tests that change each row of the "more personal data" screen for a freshly
 * logged-in user, then check that a newly started screen shows the saved value. Every test enters
 * through open(), which logs in and clicks through from the main edit screen. Sub-screens are
 * started with startNext and unwound with returnTo, innermost first, before a row is read through
 * value(). reloadShowing then waits on a fresh instance, so a test passes only when the value
 * comes back on a rebuilt screen and not just on the one that was edited.
 */
package com.evvevia.bneco.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.widget.MItemDataView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class EditMorePersonalDataActivityTest extends AccountTest {

    /**
     * Each call logs in a brand-new user, so tests never see one another's profile values.
     * waitForLoad follows each start so the click and the returned screen act on loaded content.
     */
    private static EditMorePersonalDataActivity open() {
        loginAsNewUser();
        EditPersonalDataActivity edit = start(EditPersonalDataActivity.class);
        waitForLoad();
        click(edit.findViewById(R.id.moreInfoDataView));
        EditMorePersonalDataActivity activity = startNext(edit, EditMorePersonalDataActivity.class);
        waitForLoad();
        return activity;
    }

    /**
     * Reads the right-hand text of an MItemDataView row. Passing the id of any other view type
     * fails with a ClassCastException.
     */
    private static String value(EditMorePersonalDataActivity activity, int id) {
        return ((MItemDataView) activity.findViewById(id)).getValues();
    }

    /** A new screen, once it shows the value in the row. */
    private static EditMorePersonalDataActivity reloadShowing(int id, String value) {
        EditMorePersonalDataActivity activity = start(EditMorePersonalDataActivity.class);
        waitFor(() -> value.equals(value(activity, id)));
        return activity;
    }

    /**
     * Depth-first walk that appends pickers in child order, so list index follows layout order
     * (year, month, day in the birthday dialog). The NumberPicker check comes before the ViewGroup
     * check, so a picker's own inner children are never visited.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * NumberPicker.setValue does not notify its listener, so the listener stored on the
     * Robolectric shadow is invoked by hand with the old and new values, as a user scroll would.
     * Without it the dialog's preview text would never update.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void picksTheBirthdayOnTheWheels() {
        EditMorePersonalDataActivity activity = open();
        click(activity.findViewById(R.id.birthdayView));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // Turning the three wheels to 1995, 8 and 20 must make the dialog's preview read
        // 1995-08-20 with zero-padded month and day, before anything is confirmed.
        turn(wheels.get(0), 1995);
        turn(wheels.get(1), 8);
        turn(wheels.get(2), 20);
        assertTrue(texts(picker.getWindow().getDecorView()).contains("1995-08-20"));
        // The confirm button is located by its label text, not by an id.
        click(viewWithText(picker.getWindow().getDecorView(), "确定"));
        waitFor(() -> "1995-08-20".equals(value(activity, R.id.birthdayView)));
        reloadShowing(R.id.birthdayView, "1995-08-20");
    }

    @Test
    public void choosesJobIndustryAndEmotion() {
        EditMorePersonalDataActivity activity = open();
        click(activity.findViewById(R.id.jobView));
        // Job and industry open the same JobOrIndustryActivity class. The list it shows depends on
        // which row was clicked, which is why one list offers 销售 and the other 零售.
        JobOrIndustryActivity jobs = startNext(activity, JobOrIndustryActivity.class);
        clickText(jobs, "销售");
        returnTo(activity, jobs);
        assertEquals("销售", value(activity, R.id.jobView));

        click(activity.findViewById(R.id.industryView));
        JobOrIndustryActivity industries = startNext(activity, JobOrIndustryActivity.class);
        clickText(industries, "零售");
        returnTo(activity, industries);
        assertEquals("零售", value(activity, R.id.industryView));

        click(activity.findViewById(R.id.emotionView));
        UpdateEmotionActivity emotion = startNext(activity, UpdateEmotionActivity.class);
        click(emotion.findViewById(R.id.btnMarried));
        returnTo(activity, emotion);
        assertEquals("已婚", value(activity, R.id.emotionView));

        // Only the job row is waited on. Industry and emotion are asserted immediately, trusting
        // the same load to fill all three.
        EditMorePersonalDataActivity reloaded = reloadShowing(R.id.jobView, "销售");
        assertEquals("零售", value(reloaded, R.id.industryView));
        assertEquals("已婚", value(reloaded, R.id.emotionView));
    }

    @Test
    public void writesAHobby() {
        EditMorePersonalDataActivity activity = open();
        click(activity.findViewById(R.id.hobbyView));
        HobbyActivity hobby = startNext(activity, HobbyActivity.class);
        assertTrue(shows(hobby, "兴趣爱好"));
        clickText(hobby, "运动");
        // Picking a category on the hobby list opens the generic text editor, titled after that
        // category (修改运动).
        UpdatePersonalInfoActivity edit = startNext(hobby, UpdatePersonalInfoActivity.class);
        assertTrue(shows(edit, "修改运动"));
        ((EditText) edit.findViewById(R.id.edtContent)).setText("羽毛球");
        click(edit.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne));
        // The editor is unwound first, then the hobby list, mirroring the order in which they were
        // started.
        returnTo(hobby, edit);
        returnTo(activity, hobby);
        assertEquals("羽毛球", value(activity, R.id.hobbyView));
        reloadShowing(R.id.hobbyView, "羽毛球");
    }

    @Test
    public void addsAndChoosesMakeFriendsLabels() {
        EditMorePersonalDataActivity activity = open();
        click(activity.findViewById(R.id.makeFriendsFlagView));
        MakeFriendsLabelActivity labels = startNext(activity, MakeFriendsLabelActivity.class);
        clickText(labels, "+添加");
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(texts(add.getWindow().getDecorView()).contains("自定义标签添加"));
        ((EditText) add.findViewById(R.id.edtContent)).setText("爱爬山");
        click(add.findViewById(com.mrmo.mandroidlib.R.id.mDialogConfirm));
        View save = labels.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne);
        // Save stays disabled until at least one label is selected. Adding a label alone does not
        // enable it.
        assertFalse(save.isEnabled());
        clickText(labels, "爱爬山");
        clickText(labels, "吃货");
        assertTrue(save.isEnabled());
        click(save);
        returnTo(activity, labels);
        // 爱爬山 was tapped before 吃货, yet the expected text lists 吃货 first, so the saved order does
        // not follow tap order.
        assertEquals("吃货,爱爬山", value(activity, R.id.makeFriendsFlagView));
        reloadShowing(R.id.makeFriendsFlagView, "吃货,爱爬山");
    }

    @Test
    public void choosesTheHometownProvinceCityDistrict() {
        EditMorePersonalDataActivity activity = open();
        click(activity.findViewById(R.id.hometownView));
        RegionActivity provinces = startNext(activity, RegionActivity.class);
        assertTrue(shows(provinces, "选择省"));
        clickText(provinces, "广东省");
        // Each level starts another RegionActivity from the previous one: province, then city,
        // then district. Choosing the district ends the chain, which is then unwound from district
        // back to the edit screen.
        RegionActivity cities = startNext(provinces, RegionActivity.class);
        assertTrue(shows(cities, "选择城市"));
        clickText(cities, "广州市");
        RegionActivity districts = startNext(cities, RegionActivity.class);
        clickText(districts, "天河区");
        returnTo(cities, districts);
        returnTo(provinces, cities);
        returnTo(activity, provinces);
        String path = value(activity, R.id.hometownView);
        // Only the district name is pinned, not the full path format. The path is passed as the
        // failure message so a mismatch shows what was displayed.
        assertTrue(path, path.contains("天河区"));
        reloadShowing(R.id.hometownView, path);
    }
}
