package com.zalmefen.launcher_177;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * True when the package manager knows the package.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
