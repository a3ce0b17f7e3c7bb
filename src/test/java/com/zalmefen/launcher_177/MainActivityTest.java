package com.zalmefen.launcher_177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Labels name their packages: "Alpha" is com.alpha.
        for (String label : new String[] {"Alpha", "Beta", "Loudtalks", "Fleetclient", "Music"}) {
            Apps.install(label.equals("Music") ? "com.android.music" : "com." + label.toLowerCase(), label);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private List<String> pages() {
        List<String> labels = new ArrayList<>();
        for (View page : activity.appListViewPageAdapter.list) {
            labels.add(((TextView) page.findViewById(R.id.app_name)).getText().toString());
        }
        return labels;
    }

    /** From page 0, Enter on each page in turn: what each opens, checked against the label it shows. */
    private void assertEachPageOpensTheAppItShows() {
        List<String> pages = pages();
        for (int i = 0; i < pages.size() - 1; i++) {
            assertEquals(i, activity.app_list_view_page.getCurrentItem());
            Apps.press(activity, KeyEvent.KEYCODE_ENTER);
            assertEquals("com." + pages.get(i).toLowerCase(), Apps.started(activity));
            Apps.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
    }

    @Test
    public void pagesHoldTheAppsLessFilteredAndHiddenWithThePocAppFirstAndSettingsLast() {
        List<String> pages = pages();
        assertEquals(4, pages.size());
        assertEquals("Loudtalks", pages.get(0));
        assertTrue(pages.containsAll(List.of("Alpha", "Beta")));
        assertEquals("Radio settings", pages.get(3));
        assertEquals(10 + 10 + 3 * 16, activity.customIndicator.getMeasuredWidth());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("---TAG---").get(0).type);
    }

    @Test
    public void dpadWrapsAtBothEndsAndBackIsSwallowed() {
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(3, activity.app_list_view_page.getCurrentItem());
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, activity.app_list_view_page.getCurrentItem());
        assertTrue(Apps.press(activity, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void enterOpensTheAppAndCentreOnSettingsOpensTheSettingsComponent() {
        Apps.press(activity, KeyEvent.KEYCODE_ENTER);
        assertEquals("com.loudtalks", Apps.started(activity));
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_UP);
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("android.intent.action.VIEW com.android.settings/.StatusBarSettings", Apps.started(activity));
    }

    @Test
    public void aSwipeMovesTheKeyPosition() {
        activity.app_list_view_page.setCurrentItem(2);
        Apps.press(activity, KeyEvent.KEYCODE_ENTER);
        assertEquals("com." + pages().get(2).toLowerCase(), Apps.started(activity));
    }

    @Test
    public void flippingThePocSettingShowsTheOtherPocAppFirst() {
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Settings.System.putInt(activity.getContentResolver(), "com.zalmefen.current.poc", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fleetclient", pages().get(0));
        assertFalse(pages().contains("Loudtalks"));
        Apps.press(activity, KeyEvent.KEYCODE_ENTER);
        assertEquals("com.fleetclient", Apps.started(activity));
    }

    @Test
    public void anInstalledPackageAddsAPage() {
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Apps.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Apps.install("com.gamma", "Gamma");
        Apps.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.gamma");
        assertEquals(5, activity.appListViewPageAdapter.getCount());
        assertTrue(pages().contains("Gamma"));
        assertEachPageOpensTheAppItShows();
    }

    @Test
    public void destroyUnregistersTheReceiverAndTheObserver() {
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(
                Settings.System.getUriFor("com.zalmefen.current.poc")).isEmpty());
    }
}
