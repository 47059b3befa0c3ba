/*
 * Forwards events to the Baidu StatService with a stored application context.
 */
package apps.arcapps.cleaner.sdk;

import android.content.Context;

import apps.arcapps.cleaner.App;

import com.baidu.mobstat.StatService;

/**
 * Sends the app's events to the analytics service.
 */
public final class Analytics {
  private static Context context;

  private Analytics() {
  }

  public static void init(Context appContext) {
    context = appContext.getApplicationContext();
  }

  public static void logEvent(String category, String label) {
    // Before init has run, the App instance is passed as the context instead.
    StatService.onEvent(context != null ? context : App.getInstance(), category, label);
  }
}
