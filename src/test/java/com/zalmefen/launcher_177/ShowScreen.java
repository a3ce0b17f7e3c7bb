package com.zalmefen.launcher_177;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs one screen under Robolectric, this app's host here, as Android would start it,
 * with the apps given installed; prints what it shows and saves target/&lt;screen&gt;.png. Not a
 * test, and not in the default test run:
 * mvn -q test -Dtest=ShowScreen [-Dscreen=MainActivity|LauncherMain|HomeActivity] [-Dapps=pkg=Label,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        String apps = System.getProperty("apps",
                "com.loudtalks=Loudtalks,com.example.notes=Notes,com.example.camera=Camera");
        for (String app : apps.split(",")) {
            String[] packageAndLabel = app.split("=", 2);
            Apps.install(packageAndLabel[0].trim(), packageAndLabel[1].trim());
        }
        String screen = System.getProperty("screen", "MainActivity");
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + screen)
                .asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        save(activity.getWindow().getDecorView(), "target/" + screen + ".png");

        System.out.println(screen + " shows:");
        if (activity instanceof MainActivity) {
            MainActivity home = (MainActivity) activity;
            for (View page : home.appListViewPageAdapter.list) {
                TextView label = page.findViewById(R.id.app_name);
                Apps.press(home, KeyEvent.KEYCODE_ENTER);
                System.out.println("  page " + home.currentPage + ": " + label.getText() + " -> " + Apps.started(home));
                Apps.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
            }
        } else if (activity instanceof LauncherMain) {
            AppItemListAdapter grid = ((LauncherMain) activity).appItemListAdapter;
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("  cell " + i + ": " + grid.getItem(i).getSystemAppName() + " -> "
                        + grid.getItem(i).getAppPackName());
            }
        } else {
            ShadowActivity shadow = shadowOf(activity);
            System.out.println("  started " + shadow.getNextStartedActivity());
        }
        System.out.println("  window saved as target/" + screen + ".png");
    }

    private static void save(View window, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
