/*
 * Writes an error-level log line under one fixed tag.
 */
package com.zalmefen.launcher_177;

import android.util.Log;

public class LogUtils {
    public static void e(String info) {
        Log.e("---TAG---", info);
    }


}
