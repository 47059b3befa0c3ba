/*
 * Runs the junk-clean reminder: schedule sets a repeating alarm that starts this IntentService,
 * isScheduled checks whether that alarm's pending intent exists, and onHandleIntent posts a
 * notification that opens JunkActivity unless the reminder preference is off.
 */
package apps.arcapps.cleaner.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.junk.JunkActivity;

/**
 * Repeating junk-clean reminder: the alarm starts this service, which posts a notification that
 * opens the junk screen.
 */
public class JunkCleanerNotificationService extends IntentService {
  /**
   * A fixed id, so each reminder replaces the last one; it is also the content intent's request
   * code.
   */
  static final int NOTIFICATION_ID = 2222;

  public JunkCleanerNotificationService() {
    super("JunkCleanerNotificationService");
  }

  /**
   * Builds the same service PendingIntent every time (request code 0, same target), so schedule
   * and isScheduled refer to one intent; the flags decide whether it is created or only looked up.
   */
  private static PendingIntent pendingIntent(Context context, int flags) {
    return PendingIntent.getService(context, 0,
        new Intent(context, JunkCleanerNotificationService.class),
        flags | PendingIntent.FLAG_IMMUTABLE);
  }

  public static boolean isScheduled(Context context) {
    // FLAG_NO_CREATE returns null when no matching pending intent exists, so the check creates
    // nothing.
    return pendingIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
  }

  public static void schedule(Context context, long interval) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // An RTC wall-clock alarm, first fired one interval from now: an interval of 3600000 fires an
    // hour later and then hourly. RTC does not wake the device; a due alarm waits until the device
    // is awake.
    alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval,
        pendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
  }

  @Override protected void onHandleIntent(Intent intent) {
    // Checked at each firing, not at scheduling, so turning the reminder off keeps the alarm but
    // posts nothing; a missing preference counts as on.
    if (!GlobalPreferences.INSTANCE.getBoolean("pref_key_junk_reminder", true)) {
      return;
    }
    Intent open = new Intent(this, JunkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Notification notification = new Notification.Builder(this)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(getString(R.string.junk_reminder_title))
        .setContentText(getString(R.string.junk_reminder_text))
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, open,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
        .build();
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
        .notify(NOTIFICATION_ID, notification);
  }
}
