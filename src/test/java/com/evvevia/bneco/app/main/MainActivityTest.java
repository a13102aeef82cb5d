package com.evvevia.bneco.app.main;

import static org.junit.Assert.assertEquals;

import com.evvevia.bneco.AppTest;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = start(MainActivity.class);
        assertEquals(0, activity.tabHostView.getFragmentTabHost().getCurrentTab());
        waitFor(() -> shows(activity, "从化荔枝 5斤装"));
        activity.tabHostView.getFragmentTabHost().setCurrentTab(4);
        waitFor(() -> shows(activity, "您还没登录"));
    }
}
