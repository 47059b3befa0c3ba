/*
 * Copies the action and battery extras out of one broadcast. Extras a broadcast lacks take
 * defaults: a screen-on intent gives level and scale -1, temperature and plugged 0, and unknown
 * status.
 */
package apps.arcapps.cleaner.battery.receiver;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * One screen, battery, power or clear-saver broadcast, as posted on the EventBus.
 */
public class BatteryEvent {
    public final String action;
    public final int level;
    public final int scale;
    public final int temperature;
    public final int plugged;
    public final int status;

    public BatteryEvent(Intent intent) {
        action = intent.getAction();
        // Level divided by scale gives the charge fraction, e.g. 45 of 100 is 45%. The -1 defaults
        // mean this applies only to battery broadcasts.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Reported in tenths of a degree Celsius, so 315 means 31.5 °C.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }
}
