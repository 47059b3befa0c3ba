/* Stand-in for the maker's update service, which is not here: posts a notification opening url. */
package com.trigtech.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;

public final class UpdateNotifier {
    private UpdateNotifier() {
    }

    public static void notifyUpdate(String packageName, String url, String title, String desc) {
        Context context = App.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, packageName.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(desc)
                .setAutoCancel(true).setContentIntent(pendingIntent).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(packageName.hashCode(), notification);
    }
}
