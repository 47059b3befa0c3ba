package apps.arcapps.cleaner.feature.settings;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

/**
 * Stores the settings that have no preference entry yet.
 */
public final class SettingsInitializer {
  private SettingsInitializer() {
  }

  public static void init() {
    // Minutes between two low-memory reminders.
    GlobalPreferences prefs = GlobalPreferences.INSTANCE;
    prefs.put("memory_notification_service_ notify_interval",
        prefs.get("memory_notification_service_ notify_interval", 300));
  }
}
