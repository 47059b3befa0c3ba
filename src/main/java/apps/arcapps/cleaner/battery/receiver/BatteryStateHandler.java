package apps.arcapps.cleaner.battery.receiver;

import android.content.Intent;

/**
 * Battery changes are kept as the last battery state.
 */
final class BatteryStateHandler extends EventHandler {
    @Override void handle(Intent intent) {
        dispatchExtra(new BatteryEvent(intent));
    }
}
