/*
 * Mutable holder for one launcher entry: package name, display label, icon and a flag for system
 * apps. The launcher's activity query fills it, and the grid adapter reads it to draw each cell
 * and to launch or uninstall the app.
 */
package com.zalmefen.launcher_177;

import android.graphics.drawable.Drawable;

public class AppInfoBean {
    private String appPackName;
    private String systemAppName;
    private Drawable systemAppImg;
    private boolean isSystemApp;


    public String getAppPackName() {
        return appPackName;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public String getSystemAppName() {
        return systemAppName;
    }

    public void setSystemAppName(String systemAppName) {
        this.systemAppName = systemAppName;
    }

    public Drawable getSystemAppImg() {
        return systemAppImg;
    }

    public void setSystemAppImg(Drawable systemAppImg) {
        this.systemAppImg = systemAppImg;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }
}
