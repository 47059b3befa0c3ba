/* Stand-in for the maker's update service, which is not here: checks the setting and says so. */
package com.trigtech.update;

import android.widget.Toast;

import apps.arcapps.cleaner.App;

public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static void checkForUpdate() {
        UpdateManager.checkUpdate();
        Toast.makeText(App.getInstance(), UpdateManager.hasNewVersion()
                ? "A new version is available" : "You have the latest version",
                Toast.LENGTH_SHORT).show();
    }
}
