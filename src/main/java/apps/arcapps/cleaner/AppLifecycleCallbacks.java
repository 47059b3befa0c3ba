/*
 * Writes a debug line under the "App" tag when each activity is created and when it is destroyed.
 * The other lifecycle callbacks are left empty.
 */
package apps.arcapps.cleaner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import apps.arcapps.cleaner.log.Logger;

/**
 * Logs the screens as they come and go.
 */
final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  final App app;

  AppLifecycleCallbacks(App app) {
    this.app = app;
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // getLocalClassName gives the activity's name relative to the app package, so log lines stay
    // short and still tell screens apart.
    Logger.debug("App", "created %s", activity.getLocalClassName());
  }

  @Override public void onActivityStarted(Activity activity) {
  }

  @Override public void onActivityResumed(Activity activity) {
  }

  @Override public void onActivityPaused(Activity activity) {
  }

  @Override public void onActivityStopped(Activity activity) {
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override public void onActivityDestroyed(Activity activity) {
    Logger.debug("App", "destroyed %s", activity.getLocalClassName());
  }
}
