/*
 * Launcher home screen that shows installed launchable apps in a grid, plus one synthetic entry
 * that opens a settings screen. initAppList rebuilds myAppInfoList in place, and the adapter holds
 * that same list. Navigation keys move currentPosition with wrap-around; center, enter or a tap
 * launches the entry, and a long press asks the system to uninstall it. Two broadcast receivers
 * rebuild the list when packages change or a custom action arrives, and onDestroy unregisters
 * both.
 */
package com.zalmefen.launcher_177;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class LauncherMain extends Activity implements OnAppItemClickListener, AdapterView.OnItemClickListener {
    String TAG = "LauncherMain";
    /**
     * Cleared and refilled in place by initAppList. Because the adapter holds this same instance,
     * the bounds used by key navigation match the adapter's positions.
     */
    private List<AppInfoBean> myAppInfoList =new ArrayList<>();
    private LauncherPackageMonitor mLauncherPackageMonitor;
    private LauncherReceiver launcherReceiver;
    AppItemListAdapter appItemListAdapter;
    /**
     * Index of the focused grid entry. Selection callbacks, key handlers, clicks and uninstall all
     * update it, and center or enter uses it to pick what to launch.
     */
    int currentPosition=0;
    GridView gridView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_main);
        currentPosition=0;
        initAppList();
        initGrid();


        mLauncherPackageMonitor =new LauncherPackageMonitor();
        launcherReceiver=new LauncherReceiver();
        // The receivers are created first because registerForPackageIntents registers these fields
        // and onDestroy later unregisters them.
        registerForPackageIntents();

    }



    private void initGrid(){
        gridView=findViewById(R.id.grid_view);
        appItemListAdapter=new AppItemListAdapter(this);
        appItemListAdapter.notifyDataChange(myAppInfoList);
        gridView.setAdapter(appItemListAdapter);
        gridView.setOnItemClickListener(this);
        // While the grid has focus, this listener sees keys before the activity does, so it
        // repeats the navigation that onKeyDown performs.
        gridView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction()== KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_DPAD_UP){
                    // Up and left both step back by one and wrap from the first entry to the last:
                    // with 5 entries, position 0 becomes 4.
                    if (currentPosition==0){
                        currentPosition=myAppInfoList.size()-1;
                    }else {
                        currentPosition--;
                    }
                    gridView.setSelection(currentPosition);

                    return true;
                }else if (event.getAction()== KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
                    if (currentPosition==0){
                        currentPosition=myAppInfoList.size()-1;
                    }else {
                        currentPosition--;
                    }
                    gridView.setSelection(currentPosition);

                    return true;
                }else if (event.getAction()== KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_DPAD_DOWN){

                    // Down and right step forward and wrap past the end: with 5 entries, position
                    // 4 becomes 5 and is reset to 0.
                    currentPosition++;
                    if (currentPosition==myAppInfoList.size()){
                        currentPosition=0;
                    }
                    gridView.setSelection(currentPosition);
                    return true;
                }else if (event.getAction()== KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){

                    currentPosition++;
                    if (currentPosition==myAppInfoList.size()){
                        currentPosition=0;
                    }
                    gridView.setSelection(currentPosition);
                    return true;
                }else if (event.getAction()== KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_DPAD_CENTER){
                    // Launches the focused entry through the same path a tap uses. currentPosition
                    // must be a valid index into the adapter's list.
                    onItemClick(currentPosition,appItemListAdapter.getItem(currentPosition).getAppPackName());
                    return true;
                }else if (event.getAction()== KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_ENTER){
                    onItemClick(currentPosition,appItemListAdapter.getItem(currentPosition).getAppPackName());
                    return true;
                }
                return false;
            }
        });
        // Keeps currentPosition matching the grid's own selection after touch or focus changes, so
        // the next key step starts from that cell.
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPosition=position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("onItemLongClick");
                // Sends the long-pressed entry's package name into the uninstall flow.
                LauncherMain.this.onItemLongClick(appItemListAdapter.getItem(position).getAppPackName());
                // Consumed, so no click follows the long press.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Queries launchable activities across all packages, inserts the settings entry, replaces the
     * contents of myAppInfoList, and notifies the adapter if one exists yet.
     */
    private void initAppList(){
        myAppInfoList.clear();
        List<AppInfoBean> activityList = getActivityList(null);
        AppInfoBean radio_settingBean=new AppInfoBean();
        radio_settingBean.setAppPackName("radio_setting");
        radio_settingBean.setSystemAppName(getString(R.string.radiosettings));
        radio_settingBean.setSystemAppImg(getResources().getDrawable(R.mipmap.ic_radiosettings));
        // With more than two apps the settings entry goes second, at index 1; otherwise it is
        // appended, so with two apps it lands third.
        if (activityList.size()>2){
            activityList.add(1,radio_settingBean);

        }else{
            activityList.add(radio_settingBean);

        }
        myAppInfoList.addAll(activityList);
        // The adapter is null on the first call from onCreate because initGrid has not built it
        // yet; calls made later by the receivers take this branch.
        if (appItemListAdapter!=null){
            appItemListAdapter.notifyDataChange(myAppInfoList);
        }
    }


    private void registerForPackageIntents() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, and an intent with data matches only filters
        // that declare its scheme.
        filter.addDataScheme("package");
        registerReceiver(mLauncherPackageMonitor, filter);
        // The second receiver listens for one custom action, which triggers a rebuild of the list.
        registerReceiver(launcherReceiver, new IntentFilter("com.zalmefen.stop.app"));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped entry, which also becomes the focused one.
        onItemClick(position,appItemListAdapter.getItem(position).getAppPackName());
    }

    /**
     * Reads a string from system settings and falls back to a fixed package name when the setting
     * is absent or holds the text null.
     */
    private String getCurrentPoc(){
        String poc = Settings.System.getString(getContentResolver(), "com.zalmefen.current.poc");
        if (poc==null||poc.equals("null")){
            poc="com.loudtalks";
        }
        return poc;
    }

    /**
     * 获取包名为packageName的应用下可启动的Activity信息(排除部分内置应用)
     *
     * @param packageName 包名
     * @return 可启动的Activity信息
     */
    public List<AppInfoBean> getActivityList(String packageName) {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches apps' entry activities; a null packageName
        // leaves the query open to every package.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent,0);

        List<AppInfoBean> resultList = new ArrayList<>();
        // A resolved activity is kept unless its package is on the fixed exclusion list below or
        // is this app itself. A package with several launcher activities yields one bean per
        // activity, all carrying the same package name.
        for (ResolveInfo info : infos) {
            if (info.activityInfo.packageName.equals("com.innopath.activecare")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.qualcomm.qct.dlt")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.android.dialer")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.android.contacts")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.example.fly.testmode510")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.smartship.inputmethod")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.iflytek.speechcloud")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.verizon.dmclientupdate")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.android.music")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.zalmefen.launcher")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.youdotech.ble")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.zalmefen.inputmethod")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.quectel.otatest")){
                continue;
            }
            if (info.activityInfo.packageName.equals("com.zalmefen.simple.launcher")){
                continue;
            }
            if (info.activityInfo.packageName.equals(getPackageName())){
                continue;
            }

            if (info.activityInfo.packageName.equals("com.android.mms")){
                continue;
            }

            AppInfoBean bean=new AppInfoBean();
            bean.setSystemAppName(info.loadLabel(getPackageManager()).toString());
            bean.setAppPackName(info.activityInfo.packageName);
            // Entries whose icon loads as null are dropped; for the rest the icon is loaded a
            // second time to store on the bean.
            if (info.loadIcon(getPackageManager())==null){
                continue;
            }
            bean.setSystemAppImg(info.loadIcon(getPackageManager()));
            // FLAG_SYSTEM marks apps installed on the system image.
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                bean.setSystemApp(true);
            }else{
                bean.setSystemApp(false);
            }

            resultList.add(bean) ;
        }
        return resultList;
    }

    /**
     * Maps an integer system setting to a package name: 1 gives one package, and any other value,
     * or a missing setting read as 0, gives the other.
     */
    private String getNeedHide(){
        int currentPoc = Settings.System.getInt(getContentResolver(), "com.zalmefen.current.poc", 0);
        if (currentPoc==1){
            return "com.loudtalks";
        }else{
            return "com.fleetclient";
        }
    }
    @Override
    public void onItemClick(int position, String item) {
        // Shared launch path for taps and center or enter. The synthetic entry is recognised by
        // its marker name and opens a specific settings activity by component; every other entry
        // starts its package's launch intent.
        currentPosition=position;
        if (item.equals("radio_setting")){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.StatusBarSettings"));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        }else {
            // Each listed package came from the launcher-category query, which is the kind of
            // activity getLaunchIntentForPackage resolves.
            Intent intent = getPackageManager().getLaunchIntentForPackage(item);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(String item) {
        uninstallApp(item);
    }

    /**
     * Asks the system to uninstall the package through an ACTION_DELETE intent with a package:
     * URI. If the user confirms, the removal arrives later as a PACKAGE_REMOVED broadcast that
     * rebuilds the list. The focus index resets to the first entry.
     */
    private void uninstallApp(String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
        currentPosition=0;
    }


    /**
     * Rebuilds the whole list when the custom action registered in registerForPackageIntents
     * arrives.
     */
    class LauncherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("LauncherReceiver","action = " + action);
            if (action.equals("com.zalmefen.stop.app")){
                initAppList();
            }
        }
    }
    /**
     * 广播监听器:监听App应用的安装,更新,卸载
     */
    class LauncherPackageMonitor extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("LauncherPackageMonitor","action = " + action);
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action) ||
                    Intent.ACTION_PACKAGE_REMOVED.equals(action) ||
                    Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // The scheme-specific part of a package: URI is the package name. An empty name is
                // ignored, and any other name triggers a full rebuild rather than an update of one
                // entry.
                Uri data = intent.getData();
                //获取包名
                String packageName = data.getSchemeSpecificPart();
                if (packageName != null && packageName.length() != 0) {
                    //重新加载界面
                    initAppList();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers that registerForPackageIntents registered are unregistered.
        if (mLauncherPackageMonitor!=null){
            unregisterReceiver(mLauncherPackageMonitor);
            unregisterReceiver(launcherReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here instead of being passed to the Activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (currentPosition==0){
                currentPosition=myAppInfoList.size()-1;
            }else {
                currentPosition--;
            }
            gridView.setSelection(currentPosition);
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (currentPosition==0){
                currentPosition=myAppInfoList.size()-1;
            }else {
                currentPosition--;
            }
            gridView.setSelection(currentPosition);
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            currentPosition++;
            if (currentPosition==myAppInfoList.size()){
                currentPosition=0;
            }
            gridView.setSelection(currentPosition);
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            currentPosition++;
            if (currentPosition==myAppInfoList.size()){
                currentPosition=0;
            }
            gridView.setSelection(currentPosition);
            return true;
        }else if (keyCode== KeyEvent.KEYCODE_DPAD_CENTER){
            onItemClick(currentPosition,appItemListAdapter.getItem(currentPosition).getAppPackName());
            return true;
        }else if (keyCode== KeyEvent.KEYCODE_ENTER){
            onItemClick(currentPosition,appItemListAdapter.getItem(currentPosition).getAppPackName());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
