/*
 * The two temperature scales, Celsius and Fahrenheit, as enum constants.
 */
package apps.arcapps.cleaner.feature.settings;

public enum TemperatureUnit {
  CELSIUS, FAHRENHEIT
}
