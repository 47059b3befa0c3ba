/*
 * Click handler attached to the drawer's power boost item. It opens the app manager screen, logs a
 * "home"/"appmanage" analytics event and posts a CloseDrawerTask that closes the drawer 200 ms
 * later.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.feature.appmanager.AppManagerActivity;
import apps.arcapps.cleaner.sdk.Analytics;

final class AppManagerClickListener implements View.OnClickListener {
    final TopActivity activity;

    AppManagerClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppManagerActivity.start(activity);
        Analytics.logEvent("home", "appmanage");
        TaskExecutor.getHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
