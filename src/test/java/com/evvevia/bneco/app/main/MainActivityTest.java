package com.evvevia.bneco.app.main;

import static org.junit.Assert.assertEquals;

import com.evvevia.bneco.AppTest;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = start(MainActivity.class);
        assertEquals(0, activity.tabHostView.getFragmentTabHost().getCurrentTab());
        for (int i = 1; i < 5; i++) {
            activity.tabHostView.getFragmentTabHost().setCurrentTab(i);
            waitFor(() -> true);
        }
        System.out.println(texts(activity.getWindow().getDecorView()));
    }
}
