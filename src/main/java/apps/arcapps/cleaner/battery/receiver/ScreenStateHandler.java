/*
 * Inherits EventHandler.handle unchanged, so screen and unlock broadcasts are posted as plain,
 * non-sticky BatteryEvents.
 */
package apps.arcapps.cleaner.battery.receiver;

final class ScreenStateHandler extends EventHandler {
}
