/*
 * Drawer click handler for the quiet notifications item. It logs a "home"/"notification" analytics
 * event, starts AppNotificationActivity and posts a CloseDrawerTask that closes the drawer after
 * 200 ms.
 */
package apps.arcapps.cleaner.ui;

import android.content.Intent;
import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.feature.mutenotification.AppNotificationActivity;
import apps.arcapps.cleaner.sdk.Analytics;

final class NotificationClickListener implements View.OnClickListener {
    final TopActivity activity;

    NotificationClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent("home", "notification");
        Intent intent = new Intent(activity, AppNotificationActivity.class);
        activity.startActivity(intent);
        TaskExecutor.getHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
