/*
 * Keeps the application context. On the first start call it registers one BatteryReceiver for
 * screen, unlock, battery, power-connection and clear-saver broadcasts. Later start calls return
 * at once, so a monitor registers its receiver only once.
 */
package apps.arcapps.cleaner.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import apps.arcapps.cleaner.battery.receiver.BatteryReceiver;

/**
 * Registers the battery receiver for every action it routes.
 */
public class BatteryMonitor {
  private final Context context;
  private BatteryReceiver receiver;

  BatteryMonitor(Context context) {
    // The application context ties the registration to the process instead of to whichever
    // activity or service passed the context in.
    this.context = context.getApplicationContext();
  }

  /**
   * Synchronized so two threads cannot both see a null receiver and register twice.
   */
  public synchronized void start() {
    if (receiver != null) {
      return;
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
    // right after registering.
    filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    filter.addAction(Intent.ACTION_BATTERY_LOW);
    filter.addAction(Intent.ACTION_BATTERY_OKAY);
    filter.addAction(Intent.ACTION_POWER_CONNECTED);
    filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
    filter.addAction(BatteryReceiver.clearSaverAction);
    receiver = new BatteryReceiver();
    context.registerReceiver(receiver, filter);
  }
}
