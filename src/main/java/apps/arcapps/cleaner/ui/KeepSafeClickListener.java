/*
 * Drawer click handler for another app, identified by the package name below. If that app is
 * installed, it is launched. Otherwise, the package name and its store web address go to
 * DefaultAdHelper.openMarket. Either way, the drawer is closed 200 ms later.
 */
package apps.arcapps.cleaner.ui;

import android.content.Intent;
import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.ad.promo.DefaultAdHelper;
import apps.arcapps.cleaner.utils.AppInstallChecker;

import java.util.Locale;

final class KeepSafeClickListener implements View.OnClickListener {
    final TopActivity activity;

    KeepSafeClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final String packageName = "com.arcapps.keepsafe";
        if (AppInstallChecker.isInstalled(packageName, activity)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            // Without a launch intent, nothing starts, but the drawer still closes.
            if (intent != null) {
                // NEW_TASK starts the other app in its own task rather than on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else {
            DefaultAdHelper.openMarket(packageName,
                    String.format(Locale.ENGLISH, "http://play.google.com/store/apps/details?id=%s", packageName));
        }
        TaskExecutor.getHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
