package com.zalmefen.launcher_177;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachResumeOpensThePttAppWhenInstalledElseSettings() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("android.settings.SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());

        Apps.install("com.pocxin.ptt", "PTT");
        controller.pause().resume();
        assertEquals("com.pocxin.ptt/.Main",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().flattenToShortString());
    }
}
