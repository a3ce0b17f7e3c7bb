/*
 * On every resume it starts the launch activity of one fixed package if AppUtils.isInstalled
 * reports it present, and otherwise opens the system Settings screen.
 */
package com.zalmefen.launcher_177;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isInstalled(this,"com.pocxin.ptt")){
            startActivity(getPackageManager().getLaunchIntentForPackage("com.pocxin.ptt"));
        }else{
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }

    }
}
