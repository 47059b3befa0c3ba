/*
 * Stand-in for the maker's update service, which is not here. The newest version is a setting on
 * the device (the default preference "update_latest_version_code"); none set means no update.
 */
package com.trigtech.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;

public final class UpdateManager {
    public static final String KEY_LATEST_VERSION = "update_latest_version_code";
    private static long latestVersion = -1;

    private UpdateManager() {
    }

    /** Re-reads the newest version. */
    public static void checkUpdate() {
        latestVersion = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
                .getInt(KEY_LATEST_VERSION, -1);
    }

    public static boolean hasNewVersion() {
        if (latestVersion < 0) {
            checkUpdate();
        }
        return latestVersion > currentVersion(App.getInstance());
    }

    static long currentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
