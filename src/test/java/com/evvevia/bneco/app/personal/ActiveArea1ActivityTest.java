package com.evvevia.bneco.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evvevia.bneco.AccountTest;
import com.evvevia.bneco.R;

import org.junit.Test;

public class ActiveArea1ActivityTest extends AccountTest {

    @Test
    public void listsTheInterestsAndPassesBackTheOneWritten() {
        String phone = loginAsNewUser();
        ActiveArea1Activity activity = start(ActiveArea1Activity.class);
        assertTrue(shows(activity, "活动区域"));
        clickText(activity, "旅游");
        UpdatePersonalInfoActivity edit = startNext(activity, UpdatePersonalInfoActivity.class);
        assertTrue(shows(edit, "修改旅游"));
        ((EditText) edit.findViewById(R.id.edtContent)).setText("川西自驾");
        click(edit.findViewById(com.mrmo.mandroidlib.R.id.mHeaderMenuRightOne));
        returnTo(activity, edit);
        waitFor(activity::isFinishing);
        assertEquals("川西自驾", org.robolectric.Shadows.shadowOf(activity).getResultIntent().getStringExtra("callback"));
        waitFor(() -> userRow(phone).getAsJsonObject("interests") != null);
        assertEquals("川西自驾", userRow(phone).getAsJsonObject("interests").get("2").getAsString());
    }
}
