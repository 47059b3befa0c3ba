/*
 * Builds and posts a system notification from a pushed JSON object. The "url" field is parsed as
 * an intent URI and limited to browsable activities, with no explicit component or selector. The
 * notice needs a non-empty msg.title and msg.body; market links may be steered to an installed
 * store app, and an "img" picture is added on Jelly Bean and later. The notification is posted
 * under id 1111 and an analytics event is logged. Any missing field, or a URI that will not parse,
 * ends the run with nothing shown; loadImageSync blocks the calling thread, and handleNotification
 * runs this on TaskExecutor.
 */
package apps.arcapps.cleaner.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.CommonUtils;
import apps.arcapps.imageloader.ImageLoader;

import java.net.URISyntaxException;

import org.json.JSONObject;

final class NoticeRunnable implements Runnable {
  final AdConfig adConfig;
  final JSONObject noti;

  NoticeRunnable(AdConfig adConfig, JSONObject noti) {
    this.adConfig = adConfig;
    this.noti = noti;
  }

  @Override public final void run() {
    try {
      final String urlStr = noti.optString("url");
      if (!CommonUtils.isEmpty(urlStr)) {
        final Intent intent = Intent.parseUri(urlStr, 0);
        if (intent != null) {
          // Clearing the component and selector and adding the BROWSABLE category makes the intent
          // resolve only to activities that accept browsable links.
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setComponent(null);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setSelector(null);
          }
          // NEW_TASK is needed because the activity is started from the application context
          // through the pending intent.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

          final JSONObject notification = noti.optJSONObject("msg");
          if (notification != null) {
            final String title = notification.optString("title");
            if (!CommonUtils.isEmpty(title)) {
              final String body = notification.optString("body");
              if (!CommonUtils.isEmpty(body)) {
                final Context context = App.getInstance();

                final String marketUri = intent.getDataString();
                // For market links the first listed store package is preferred, then the second;
                // with neither installed the package stays unset and the system picks a handler.
                if (marketUri != null && marketUri.startsWith("market")) {
                  String marketPkg = null;
                  if (AppInstallChecker.isInstalled("com.mobile.indiapp", context)) {
                    marketPkg = "com.mobile.indiapp";
                  } else if (AppInstallChecker.isInstalled("com.android.vending", context)) {
                    marketPkg = "com.android.vending";
                  }
                  if (!CommonUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                  }
                }

                // Request code 1111 with FLAG_UPDATE_CURRENT makes a newer notice replace the
                // previous pending intent's extras.
                final PendingIntent pendingIntent =
                    PendingIntent.getActivity(
                        context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                final Notification.Builder n = new Notification.Builder(context);
                n.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentIntent(
                    pendingIntent).setContentTitle(title).setContentText(body).setWhen(
                    System.currentTimeMillis()).setTicker(title);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  final String imgUrl = noti.optString("img");
                  if (!CommonUtils.isEmpty(imgUrl)) {
                    final Bitmap bigPicture = ImageLoader.getInstance()
                        .loadImageSync(imgUrl, null, null);
                    if (bigPicture != null) {
                      final int screenWidth = context.getResources()
                          .getDisplayMetrics().widthPixels;
                      // The picture is scaled to screen width with its aspect ratio kept, e.g. a
                      // 1200x627 image on a 1080 px screen gives 1080 * 627 / 1200 = 564 px after
                      // integer division.
                      final int screenHeight = (screenWidth * bigPicture.getHeight())
                          / bigPicture.getWidth();
                      n.setStyle(new Notification.BigPictureStyle().bigPicture(
                          Bitmap.createScaledBitmap(bigPicture, screenWidth,
                              screenHeight, false)));
                    }
                  }
                }

                // From here on the local noti shadows the JSON field of the same name.
                final Notification noti;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  noti = n.build();
                  // Maximum priority applies only on Jelly Bean and later; older builds use the
                  // deprecated getNotification.
                  noti.priority = Notification.PRIORITY_MAX;
                } else //noinspection deprecation
                {
                  noti = n.getNotification();
                }
                final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // Id 1111 is fixed, so a new notice replaces the one already shown.
                notificationManager.notify(1111, noti);

                // The event name carries the notice title, e.g. "notice_" followed by the title.
                Analytics.logEvent("adcli_business", "notice_" + title);
              }
            }
          }
        }
      }
    } catch (URISyntaxException e) {
      // Ignored.
    }
  }
}
