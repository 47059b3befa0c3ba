/*
 * A thin wrapper over android.util.Log at debug, info, verbose and error levels, each formatting
 * its message first.
 */
package apps.arcapps.cleaner.log;

import android.util.Log;

/**
 * Logs with String.format arguments.
 */
public final class Logger {
  private Logger() {
  }

  public static void debug(String tag, String format, Object... args) {
    Log.d(tag, format(format, args));
  }

  public static void info(String tag, String format, Object... args) {
    Log.i(tag, format(format, args));
  }

  public static void log(String tag, String format, Object... args) {
    Log.v(tag, format(format, args));
  }

  public static void error(String tag, String format, Object... args) {
    Log.e(tag, format(format, args));
  }

  private static String format(String format, Object... args) {
    // With no arguments the text is used literally, so a % in it cannot break formatting; a null
    // format becomes the text "null".
    return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
  }
}
