/*
 * Routes each incoming system broadcast to one of four event handlers, chosen by the intent
 * action. Screen-on, user-present and power-connected broadcasts also ask AdConfig to fetch its
 * remote config. The dispatch methods let callers push a BatteryEvent straight into the matching
 * handler, through either its plain or its "Extra" path. The handlers are instance fields, so any
 * state they keep lasts only as long as this receiver object.
 */
package apps.arcapps.cleaner.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.arcapps.cleaner.ad.AdConfig;

public class BatteryReceiver extends BroadcastReceiver {

    /**
     * The one custom action this receiver reacts to; onReceive compares it last, after all the
     * system actions.
     */
    public static String clearSaverAction = "com.arcapps.battery.action.CLEAR_SAVER";
    public static int codeSlotOne = 1000;
    public static int codeSlotTwo = 1001;
    public static int codeSlotThree = 1002;
    public static int codeSlotFour = 1003;

    /**
     * Built together with the receiver, so each receiver instance has its own four handlers.
     */
    private EventHandler batteryHandler = new BatteryStateHandler();
    private EventHandler clearSaverHandler = new ClearSaverHandler();
    private EventHandler screenHandler = new ScreenStateHandler();
    private EventHandler powerHandler = new PowerStateHandler();

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared from the constant side, so a null action matches nothing and the
        // broadcast is ignored, as is any action not listed.
        if(Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenHandler.handle(intent);
        } else if(Intent.ACTION_SCREEN_ON.equals(action)) {
            screenHandler.handle(intent);
            // Only screen-on, user-present and power-connected trigger a config fetch; screen-off,
            // battery and disconnect broadcasts do not.
            AdConfig.getInstance().fetchRemoteConfig();
        } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
            screenHandler.handle(intent);
            AdConfig.getInstance().fetchRemoteConfig();
        } else if(Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            batteryHandler.handle(intent);
        } else if(Intent.ACTION_BATTERY_LOW.equals(action)) {
            batteryHandler.handle(intent);
        } else if(Intent.ACTION_BATTERY_OKAY.equals(action)) {
            batteryHandler.handle(intent);
        } else if(Intent.ACTION_POWER_CONNECTED.equals(action)) {
            powerHandler.handle(intent);
            AdConfig.getInstance().fetchRemoteConfig();
        } else if(Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            powerHandler.handle(intent);
        } else if(clearSaverAction.equals(action)) {
            clearSaverHandler.handle(intent);
        }
    }

    /**
     * Each dispatch method forwards to one handler: the plain versions call dispatch and the
     * "Extra" versions call dispatchExtra.
     */
    public final void dispatchScreen(BatteryEvent event) {
        screenHandler.dispatch(event);
    }

    public final void dispatchScreenExtra(BatteryEvent event) {
        screenHandler.dispatchExtra(event);
    }

    public final void dispatchBattery(BatteryEvent event) {
        batteryHandler.dispatch(event);
    }

    public final void dispatchClearSaver(BatteryEvent event) {
        clearSaverHandler.dispatch(event);
    }

    public final void dispatchBatteryExtra(BatteryEvent event) {
        batteryHandler.dispatchExtra(event);
    }

    public final void dispatchPower(BatteryEvent event) {
        powerHandler.dispatch(event);
    }

    public final void dispatchPowerExtra(BatteryEvent event) {
        powerHandler.dispatchExtra(event);
    }

    public final void dispatchClearSaverExtra(BatteryEvent event) {
        clearSaverHandler.dispatchExtra(event);
    }
}
