/*
 * Inherits EventHandler.handle unchanged, so power-connection broadcasts are posted as plain,
 * non-sticky BatteryEvents.
 */
package apps.arcapps.cleaner.battery.receiver;

final class PowerStateHandler extends EventHandler {
}
