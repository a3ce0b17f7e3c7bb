/*
 * Holds one launcher entry. MainActivity fills it through the no-argument constructor and the
 * setters for label, package name and icon, then reads the package name to choose the first page
 * and to spot the settings marker. The int fields and the flag are only stored and returned.
 */
package com.zalmefen.launcher_177;

import android.graphics.drawable.Drawable;

public class MyAppInfo {
    private int image;
    private int appName;
    private String systemAppName;
    /**
     * The field MainActivity compares against; for the settings entry it holds a marker name, not
     * a real package.
     */
    private String appPackName;
    private int bgUrl;
    private Drawable systemAppImg;

    public String getAppPackagesName() {
        return appPackagesName;
    }

    public void setAppPackagesName(String appPackagesName) {
        this.appPackagesName = appPackagesName;
    }

    /**
     * Separate from appPackName: setting one leaves the other unchanged.
     */
    private String appPackagesName;

    private boolean system;

    public int getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(int bgUrl) {
        this.bgUrl = bgUrl;
    }

    public MyAppInfo(int image, int appName, int bgUrl) {
        this.image = image;
        this.appName = appName;
        this.bgUrl = bgUrl;
    }

    public String getAppPackName() {
        return appPackName;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    /**
     * Leaves the package name null; callers that compare it, as MainActivity does, need
     * setAppPackName called first.
     */
    public MyAppInfo(String systemAppName, Drawable systemAppImg) {
        this.systemAppName = systemAppName;
        this.systemAppImg = systemAppImg;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getAppName() {
        return appName;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public MyAppInfo() {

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

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

}
