/*
 * Inherits EventHandler.handle unchanged, so clear-saver broadcasts are posted as plain,
 * non-sticky BatteryEvents.
 */
package apps.arcapps.cleaner.battery.receiver;

final class ClearSaverHandler extends EventHandler {
}
