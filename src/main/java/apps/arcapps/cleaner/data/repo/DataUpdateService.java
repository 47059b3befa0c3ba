package apps.arcapps.cleaner.data.repo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import apps.arcapps.cleaner.ad.AdConfig;

/**
 * Refreshes the remote data (ad config, house banners, pushed notice), then stops.
 */
public class DataUpdateService extends Service {
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    AdConfig.getInstance().fetchRemoteConfig();
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
