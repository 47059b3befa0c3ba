/*
 * A started service whose life brackets the low-memory monitor: onCreate starts it and onDestroy
 * stops it. START_STICKY asks the system to recreate the service after killing it. onBind returns
 * null, so clients cannot bind.
 */
package apps.arcapps.cleaner.component;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import apps.arcapps.cleaner.service.LowMemoryMonitor;

/**
 * Long-running service that keeps the low-memory monitor going.
 */
public class DaemonService extends Service {
  public static void start(Context context) {
    context.startService(new Intent(context, DaemonService.class));
  }

  @Override public void onCreate() {
    super.onCreate();
    LowMemoryMonitor.start();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // Repeated start calls do nothing more. onCreate, and with it LowMemoryMonitor.start, runs
    // once per service instance.
    return START_STICKY;
  }

  @Override public void onDestroy() {
    LowMemoryMonitor.stop();
    super.onDestroy();
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
