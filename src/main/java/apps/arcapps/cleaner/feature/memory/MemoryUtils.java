/*
 * Reads memory figures in bytes: getMemoryDetails parses /proc/meminfo line by line into a
 * name-to-value map, getTotalMemory picks MemTotal from that map, and getAvailableMemory asks the
 * activity manager instead.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory figures in bytes, read from /proc/meminfo and the activity manager.
 */
public final class MemoryUtils {
  static String memInfoPath = "/proc/meminfo";

  private MemoryUtils() {
  }

  /** Each /proc/meminfo entry ("MemTotal", "Active", ...) in bytes; empty when unreadable. */
  public static Map<String, Long> getMemoryDetails() {
    Map<String, Long> details = new HashMap<>();
    try (BufferedReader reader = new BufferedReader(new FileReader(memInfoPath))) {
      String line;
      while ((line = reader.readLine()) != null) {
        // A line split on its colon must give exactly two parts; a line with no colon or with
        // several colons is skipped.
        String[] parts = line.split(":");
        if (parts.length == 2) {
          String[] value = parts[1].trim().split("\\s+");
          try {
            long number = Long.parseLong(value[0]);
            // A "kB" unit scales the number by 1024, so "MemTotal: 2048 kB" becomes 2097152; a
            // value with no unit is kept as is.
            details.put(parts[0].trim(), value.length > 1 && "kB".equals(value[1])
                ? number * 1024 : number);
          } catch (NumberFormatException e) {
            // not a number
          }
        }
      }
    } catch (IOException e) {
      // unreadable
    }
    return details;
  }

  public static long getTotalMemory() {
    Long total = getMemoryDetails().get("MemTotal");
    // 0 when the file was unreadable or had no MemTotal entry.
    return total != null ? total : 0;
  }

  public static long getAvailableMemory(Context context) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
    return info.availMem;
  }
}
