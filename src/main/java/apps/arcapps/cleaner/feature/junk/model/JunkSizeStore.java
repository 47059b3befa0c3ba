package apps.arcapps.cleaner.feature.junk.model;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

/**
 * Size in bytes of the junk found by the last scan.
 */
public final class JunkSizeStore {
  private static final String KEY = "junk_total_size";

  private JunkSizeStore() {
  }

  public static long getTotalSize() {
    return GlobalPreferences.INSTANCE.get(KEY, 0L);
  }
}
