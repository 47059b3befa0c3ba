/*
 * Sets up the application: the object records itself as a global instance, then, only in the
 * process whose name equals the package name, runs startup in a fixed order. That order is task
 * executor, lifecycle callbacks, preferences and defaults, locale, vendor SDK, data update
 * service, junk-reminder scheduling, daemon, image loader, battery monitor, analytics, remote ad
 * config, and finally a delayed init task. The ad shell SDK is started outside that check, so any
 * process may start it when the stored flag allows. The chosen locale is reapplied whenever the
 * configuration changes.
 */
package apps.arcapps.cleaner;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.component.DaemonService;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.feature.settings.SettingsInitializer;
import apps.arcapps.cleaner.localization.LocaleManager;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.cleaner.battery.monitor.BatteryMonitor;
import apps.arcapps.cleaner.battery.monitor.BatteryMonitorRegistry;
import apps.arcapps.cleaner.service.JunkCleanerNotificationService;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.config.ImageLoaderConfigBuilder;

import com.google.module.shell.SDK;
import com.vendor.sdk.VendorSdk;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class App extends MultiDexApplication {
  static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Set here rather than in onCreate so getInstance already works while onCreate runs, for
    // example the system service lookup just below; before this call getInstance returns null.
    instance = this;
  }

  private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new AppLifecycleCallbacks(this);

  @Override public void onCreate() {
    super.onCreate();
    final ActivityManager activityManager =
        (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> procInfos =
        activityManager.getRunningAppProcesses();
    // The current process name is found by matching its pid in the running-process list; with no
    // match mainProcessName stays null and the whole startup block is skipped.
    final int myPid = android.os.Process.myPid();
    String mainProcessName = null;
    for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
      if (processInfo.pid == myPid) {
        mainProcessName = processInfo.processName;
      }
    }
    // A process whose name differs from the package name, such as a component run in its own
    // process, skips every init step below.
    if (!TextUtils.isEmpty(mainProcessName) && mainProcessName.equals(getPackageName())) {
      // App starts.
      TaskExecutor.init();
      registerActivityLifecycleCallbacks(lifecycleCallbacks);
      // Preferences are initialised before SettingsInitializer and the reminder check, which read
      // from them.
      GlobalPreferences.INSTANCE.init(this);
      // Set up settings.
      PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
      SettingsInitializer.init();

      // Update locale.
      LocaleManager.applyLocale(getResources(), LocaleManager.getInstance().getLocale());

      VendorSdk.init(this);

      // Start data update service.
      startService(new Intent(getApplicationContext(), DataUpdateService.class));

      // Initializes notification.
      if (GlobalPreferences.INSTANCE.getBoolean("pref_key_junk_reminder", true)
          && !JunkCleanerNotificationService.isScheduled(this)) {
        final String dayStr = GlobalPreferences.INSTANCE.getString(
            "pref_key_junk_reminder_day_frequency", "3");
        // The stored day count becomes milliseconds, e.g. the default "3" gives 3 * 86,400,000 =
        // 259,200,000 ms; a non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException.
        final long duration = TimeUnit.DAYS.toMillis(Integer.valueOf(dayStr));
        JunkCleanerNotificationService.schedule(this, duration);
      }

      // Start the daemon service after the app is configured.
      DaemonService.start(this);

      // Initialize image loader.
      final ImageLoaderConfigBuilder cfgBuilder = new ImageLoaderConfigBuilder(this);
      // Disk cache is 100 * 1024 * 1024 = 104,857,600 bytes; the memory cache takes 8 percent.
      cfgBuilder.threadPoolSize(6).threadPriority(5)
          .memoryCacheSizePercentage(8).diskCacheSize(100 * 1024 * 1024).applyDefaults();
      ImageLoader.getInstance().init(cfgBuilder.build());
      // The cast requires the registry to hold a BatteryMonitor under "battery_monitor_mgr".
      BatteryMonitor batteryMonitor =
          (BatteryMonitor) BatteryMonitorRegistry.getService("battery_monitor_mgr");
      batteryMonitor.start();

      // Initializes analytics.
      Analytics.init(this);

      // Init Remote Config.
      AdConfig.getInstance().fetchRemoteConfig();

      // Posted 1000 ms after onCreate, once the steps above have run.
      TaskExecutor.getHandler().postDelayed(new DelayedInitRunnable(this), 1000);
    }
    // isFbEnabled is true unless the stored "fb" value is exactly "off", so on a first launch,
    // before any config has arrived, the SDK starts.
    if (AdConfig.isFbEnabled()) {
      SDK.start(App.this, "YOUR_SDK_APP_ID", "YOUR_SDK_KEY");
    }
  }

  /**
   * Keeps the app's chosen locale in the resources after a configuration change.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Update locale.
    LocaleManager.applyLocale(getResources(), LocaleManager.getInstance().getLocale());
  }
}
