/*
 * Shows each launcher entry as its own page in a ViewPager and lets the keypad move between pages
 * and start the selected entry. initAppList rebuilds myAppInfoList from a query of launcher
 * activities plus a fixed settings entry, moves the app picked by a system setting to the front,
 * and inflates one view per entry into list. initApplistView then hands list to a new adapter and
 * sizes the indicator. Both run in that order at creation, when the watched setting changes and
 * when a package is added, removed or changed. currentPage is the page index shared by the page
 * listener and onKeyDown, and it indexes myAppInfoList, so the two lists must keep the same length
 * and order.
 */
package com.zalmefen.launcher_177;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Entries in display order; entry i is shown on page i, which onKeyDown relies on to launch
     * the right app.
     */
    private List<MyAppInfo> myAppInfoList = new ArrayList<>();
    /**
     * One inflated view per entry, filled by initAppList and given to the adapter as the pages.
     */
    List<View> list = new ArrayList<>();
    AppListViewPage app_list_view_page;
    AppListViewPageAdapter appListViewPageAdapter;
    CustomIndicator customIndicator;
    private LauncherPackageMonitor mLauncherPackageMonitor = new LauncherPackageMonitor();
    /**
     * Stays -1 until the first initApplistView sets it to 0; onKeyDown ignores Enter while it is
     * negative.
     */
    int currentPage = -1;
    /**
     * Runs on changes to the setting registered in startObserver, which decides which of two apps
     * is hidden and which goes first, so the list and the pager are rebuilt. The no-argument
     * Handler binds to the thread building the activity, so onChange runs on the UI thread.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            initAppList();
            initApplistView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMain();
    }

    private void initMain() {
        // The layout must be set before initApplistView looks up the pager and the indicator.
        setContentView(R.layout.activity_main);

        // The observer and the receiver are registered before the first build so later changes
        // trigger a rebuild; onDestroy unregisters both.
        startObserver(this);
        registerForPackageIntents();
        initAppList();
        initApplistView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtils.e("onResume");

    }

    private void initAppList() {
        LogUtils.e("initAppList");
        // Both lists are cleared so a rebuild replaces the entries instead of appending a second
        // copy.
        myAppInfoList.clear();
        list.clear();
        // A null package leaves the query unfiltered, so this is every launcher activity except
        // the packages getActivityList skips.
        List<MyAppInfo> activityList = getActivityList(null);
        // 跳转到系统设置旁路页面
        MyAppInfo appInfo = new MyAppInfo();
        // No package has this name: it is a marker that onKeyDown checks to open a settings screen
        // instead of a launch intent.
        appInfo.setAppPackName("radio_setting");
        appInfo.setSystemAppName(getString(R.string.radiosettings));
        appInfo.setSystemAppImg(getResources().getDrawable(R.mipmap.ic_radiosettings));
        activityList.add(appInfo);

        myAppInfoList.addAll(activityList);
        MyAppInfo currentPocApp = null;
        // The setting is read again on every pass and the last match wins. With entries A, B, C
        // and C matching, the list becomes C, A, B.
        for (int i = 0; i < myAppInfoList.size(); i++){
            if(myAppInfoList.get(i).getAppPackName().equals(getCurrentPoc())){
                currentPocApp = myAppInfoList.get(i);
            }
        }
        // 当前对讲APP放在第一页
        if (currentPocApp != null){
            myAppInfoList.remove(currentPocApp);
            myAppInfoList.add(0, currentPocApp);
        }
        View view;
        for (int i = 0; i < myAppInfoList.size(); i++) {
            // A fresh view per entry, so each page owns its own view.
            view = LayoutInflater.from(this).inflate(R.layout.launcher_main_list,null);
            TextView appName = view.findViewById(R.id.app_name);
            ImageView imageView = view.findViewById(R.id.app_item_icon);
            appName.setText(myAppInfoList.get(i).getSystemAppName());
            imageView.setImageDrawable(myAppInfoList.get(i).getSystemAppImg());
            list.add(view);
        }
    }


    private void initApplistView() {
        LogUtils.e("initApplistView");
        customIndicator = findViewById(R.id.custom_indicator_layout);
        // The indicator gets one position per page, so its count matches the adapter.
        customIndicator.setCount(list.size());
        app_list_view_page = findViewById(R.id.app_list_view);
        // A new adapter on each rebuild, so the pager shows the current list rather than a stale
        // one.
        appListViewPageAdapter = new AppListViewPageAdapter();
        appListViewPageAdapter.setPageListData(list);
        app_list_view_page.setAdapter(appListViewPageAdapter);
        // A new adapter puts the pager on page 0 without calling onPageSelected, so the key
        // position follows it here, on every rebuild.
        currentPage = 0;
        // The previous rebuild's page listener is dropped, so only one is kept.
        app_list_view_page.clearOnPageChangeListeners();
        app_list_view_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional scroll to the indicator so it moves along with a drag.
                customIndicator.setOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the key position in step with swipes, so Up and Down continue from the
                // visible page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void registerForPackageIntents() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, and without this scheme the filter would not
        // match them.
        filter.addDataScheme("package");

        registerReceiver(mLauncherPackageMonitor, filter);
    }

    private String getCurrentPoc() {
        // The setting defaults to 0 when unset; only the value 1 selects the first package name,
        // any other value the second.
        if (Settings.System.getInt(getContentResolver(),
                "com.zalmefen.current.poc",0) == 1) {
            return "com.fleetclient";
        }
        return "com.loudtalks";
    }

    /**
     * Returns whichever of the two packages getCurrentPoc does not, so only one of the two is
     * listed.
     */
    private String getNeedHide() {
        if (Settings.System.getInt(getContentResolver(),
                "com.zalmefen.current.poc",0) == 1) {
            return "com.loudtalks";
        }
        return "com.fleetclient";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it never leaves this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        // Down: next page, wrapping to the first. With 5 entries, page 4 goes to 0.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            currentPage++;
            if (currentPage < myAppInfoList.size()) {
                app_list_view_page.setCurrentItem(currentPage);
            } else {
                currentPage = 0;
                app_list_view_page.setCurrentItem(currentPage);
            }
            return true;
        }
        // Up: previous page, wrapping to the last. With 5 entries, page 0 goes to 4.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            currentPage--;
            if (currentPage >= 0) {
                app_list_view_page.setCurrentItem(currentPage);
            } else {
                currentPage = myAppInfoList.size() - 1;
                app_list_view_page.setCurrentItem(currentPage);
            }
            return true;
        }
        // Enter and centre both launch the entry on the current page.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Before the first build there is no page, so the key is consumed without launching.
            if (currentPage < 0) {
                return true;
            }
            // The marker entry opens a settings activity through an explicit component.
            if (myAppInfoList.get(currentPage).getAppPackName().equals("radio_setting")) {
                Intent mIntent = new Intent();
                mIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.StatusBarSettings"));
                mIntent.setAction(Intent.ACTION_VIEW);
                startActivity(mIntent);
                return true;
            }
            // Other entries start through their package's launch intent; the key then still falls
            // through to the default handling.
            startActivity(getPackageManager().getLaunchIntentForPackage(myAppInfoList.get(currentPage).getAppPackName()));
        }

        // Keys not handled above reach the default handling here.
        return super.onKeyDown(keyCode, event);
    }
    /**
     *
     * @param packageName 指定包名，为空则检索全部
     */
    public List<MyAppInfo> getActivityList(String packageName){
        // MAIN with the LAUNCHER category matches the activities an app drawer lists.
        Intent mainIntent=new Intent(Intent.ACTION_MAIN,null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(packageName);   //设置包名  筛选条件
        List<ResolveInfo> resolveInfoList=getPackageManager().queryIntentActivities(mainIntent,0);
        List<MyAppInfo> myAppInfos=new ArrayList<MyAppInfo>();
        for(ResolveInfo res:resolveInfoList){
            // Each package in this chain is skipped; getNeedHide re-reads the setting for every
            // result.
            if(res.activityInfo.packageName.equals("com.innopath.activecare")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.qualcomm.qct.dlt")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.android.dialer")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.android.contacts")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.example.fly.testmode510")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.smartship.inputmethod")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.iflytek.speechcloud")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.iflytek.vflynote")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.verizon.dmclientupdate")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.android.music")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.zalmefen.simple.launcher")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.quectel.otatest")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.zalmefen.launcher_177")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.youdotech.ble")){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.zalmefen.inputmethod")){
                continue;
            }
            if(res.activityInfo.packageName.equals(getNeedHide())){
                continue;
            }
            if(res.activityInfo.packageName.equals("com.android.mms")){
                continue;
            }
            MyAppInfo info = new MyAppInfo();
            info.setSystemAppName(res.loadLabel(getPackageManager()).toString());
            info.setAppPackName(res.activityInfo.packageName);
            // Entries without an icon are dropped; the icon is loaded again for storage.
            if (res.loadIcon(getPackageManager()) == null) {
                continue;
            }
            info.setSystemAppImg(res.loadIcon(getPackageManager()));
            myAppInfos.add(info);
        }
        return myAppInfos;
    }

    private void startObserver(Context context) {
        Uri uri = Settings.System.getUriFor("com.zalmefen.current.poc");
        // false means only this exact setting URI is watched, not URIs below it.
        context.getContentResolver().registerContentObserver(uri, false, mContentObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations made in initMain; the activity must not outlive them.
        unregisterReceiver(mLauncherPackageMonitor);
        getContentResolver().unregisterContentObserver(mContentObserver);
    }

    class LauncherPackageMonitor extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            Log.e("LauncherPackageMonitor", "action = " + action);
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                    || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // For a package: URI the scheme-specific part is the package name.
                final String packageName = intent.getData().getSchemeSpecificPart();

                if (packageName == null || packageName.length() == 0) {
                    return;
                }

                // All three actions rebuild the list the same way.
                if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                    initAppList();
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    initAppList();
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    initAppList();
                }
                // The pager and the indicator hold their own copies, so they are rebuilt too.
                initApplistView();

            }
        }
    }
}
