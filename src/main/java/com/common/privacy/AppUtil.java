/*
 * App facts that the privacy dialog saves beside the user's choice.
 */
package com.common.privacy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Static helpers only; nothing here holds state apart from the log tag.
 */
public class AppUtil {

    private static String TAG = "AppUtil";

    //获取应用版本号
    public static long getAppVersionCode(Activity activity) {
        try {
            // Flags 0 asks for no extra package details; the compat call returns the full long
            // version code on every API level.
            return PackageInfoCompat.getLongVersionCode(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is logged and gives 0 instead of an exception.
            Log.e(TAG, "getAppVersionCode error", e);
            return 0;
        }
    }
}
