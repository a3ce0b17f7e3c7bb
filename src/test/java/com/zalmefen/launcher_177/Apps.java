package com.zalmefen.launcher_177;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The device's part for tests and the start: installs launchable apps and sends what Android sends. */
final class Apps {
    private Apps() {
    }

    /** Installs a package with one MAIN/LAUNCHER activity, named packageName + ".Main". */
    static void install(String packageName, String label) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo activityInfo = packageManager.addActivityIfNotPresent(component);
        activityInfo.applicationInfo.nonLocalizedLabel = label;
        // A plain icon: one solid colour a package, drawn from its name.
        activityInfo.icon = 1;
        packageManager.addDrawableResolution(packageName, 1, new ColorDrawable(0xff808080 | packageName.hashCode()));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            packageManager.addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a package broadcast, as the system does after an install, change or removal. */
    static void broadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses and releases a key on the activity's window; returns whether the press was handled. */
    static boolean press(Activity activity, int keyCode) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** The package (or, for the settings entry, the component) of the activity last started. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getPackageName().equals("com.android.settings")
                ? intent.getAction() + " " + intent.getComponent().flattenToShortString()
                : intent.getComponent().getPackageName();
    }
}
