/*
 * Robolectric creates App from the manifest before the test runs. The test drains the queue of
 * started services, then checks that DataUpdateService was started first and DaemonService at some
 * point. It also checks that the junk reminder is scheduled, that a BatteryReceiver listens for
 * power-connected broadcasts, and that preference defaults were applied.
 */
package apps.arcapps.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apps.arcapps.cleaner.battery.receiver.BatteryReceiver;
import apps.arcapps.cleaner.component.DaemonService;
import apps.arcapps.cleaner.data.repo.DataUpdateService;
import apps.arcapps.cleaner.service.JunkCleanerNotificationService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test public void appStartRunsToItsEnd() {
    App app = App.getInstance();
    List<String> started = new ArrayList<>();
    Intent service;
    // Each call removes a service from the recorded queue, so the loop ends once all of them have
    // been read.
    while ((service = shadowOf(app).getNextStartedService()) != null) {
      started.add(service.getComponent().getClassName());
    }
    // Order matters here: DataUpdateService must have been started before every other service.
    assertEquals(DataUpdateService.class.getName(), started.get(0));
    assertTrue(started.contains(DaemonService.class.getName()));
    assertTrue(JunkCleanerNotificationService.isScheduled(app));
    boolean batteryReceiver = false;
    for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
      // Or-ing means any one matching receiver is enough.
      batteryReceiver |= wrapper.broadcastReceiver instanceof BatteryReceiver
          && wrapper.intentFilter.hasAction(Intent.ACTION_POWER_CONNECTED);
    }
    assertTrue(batteryReceiver);
    // preferences.xml's defaults are in place
    assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        .getBoolean("pref_key_junk_reminder", false));
  }
}
