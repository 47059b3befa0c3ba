/*
 * Posts the low-memory notification: show builds a notification whose title includes the given
 * percentage and whose tap opens TopActivity, then posts it under a fixed id.
 */
package apps.arcapps.cleaner.feature.popup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.TopActivity;

/**
 * The low-memory reminder: a notification naming the used share that opens the home screen.
 */
public final class MemoryNotifier {
  /**
   * A fixed id, so each new reminder replaces the previous one instead of stacking; it is also the
   * pending intent's request code.
   */
  static final int NOTIFICATION_ID = 3333;

  private MemoryNotifier() {
  }

  public static void show(Context context, int percentage) {
    // FLAG_ACTIVITY_NEW_TASK lets the activity be started from the notification, outside any task
    // of the app.
    Intent intent = new Intent(context, TopActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Notification notification = new Notification.Builder(context)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(context.getString(R.string.memory_reminder_title, percentage))
        .setContentText(context.getString(R.string.memory_reminder_text))
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
        .build();
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .notify(NOTIFICATION_ID, notification);
  }
}
