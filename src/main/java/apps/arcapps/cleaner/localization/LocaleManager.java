/*
 * Resolves and applies the app language: getLocale reads the language preference on each call, and
 * applyLocale writes a locale into a Resources configuration.
 */
package apps.arcapps.cleaner.localization;

import android.content.res.Configuration;
import android.content.res.Resources;

import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

import java.util.Locale;

/**
 * The language chosen in the settings ("pref_key_language"; empty means the system's).
 */
public final class LocaleManager {
  private static final LocaleManager instance = new LocaleManager();
  /**
   * Captured once, when the singleton is created, so later changes to the default locale are not
   * seen here.
   */
  private final Locale systemLocale = Locale.getDefault();

  public static LocaleManager getInstance() {
    return instance;
  }

  public Locale getLocale() {
    String language = GlobalPreferences.INSTANCE.getString("pref_key_language", "");
    // A stored code such as "de" gives new Locale("de"); null or empty falls back to the captured
    // system locale.
    return language == null || language.isEmpty() ? systemLocale : new Locale(language);
  }

  public static void applyLocale(Resources resources, Locale locale) {
    Configuration configuration = resources.getConfiguration();
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }
}
