package apps.arcapps.cleaner.battery.receiver;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns one group's broadcasts into BatteryEvents for the EventBus subscribers. dispatch posts an
 * event; dispatchExtra also keeps it as the group's last state for late subscribers.
 */
abstract class EventHandler {
    void handle(Intent intent) {
        dispatch(new BatteryEvent(intent));
    }

    void dispatch(BatteryEvent event) {
        EventBus.getDefault().post(event);
    }

    void dispatchExtra(BatteryEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
