/*
 * Formats a byte count with the largest fitting binary unit.
 */
package apps.arcapps.cleaner.utils;

import java.util.Locale;

public final class FileSizeFormatter {
  private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

  private FileSizeFormatter() {
  }

  /** Example: 1536 gives "1.50 KB". */
  public static String format(long size) {
    double value = size;
    int unit = 0;
    while (value >= 1024 && unit < UNITS.length - 1) {
      value /= 1024;
      unit++;
    }
    // Plain bytes print without decimals, e.g. 500 gives "500 B"; Locale.ENGLISH keeps the dot as
    // the decimal mark whatever the device language.
    return unit == 0 ? size + " B" : String.format(Locale.ENGLISH, "%.2f %s", value, UNITS[unit]);
  }
}
