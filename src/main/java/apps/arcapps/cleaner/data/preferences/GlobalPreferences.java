/*
 * Enum singleton over the default SharedPreferences. init must run before any get or put, because
 * preferences stays null until then. Every put uses apply, which updates memory at once and writes
 * to disk in the background. The int and long overloads are chosen by the default's type: get(key,
 * 5) reads an int, get(key, 5L) a long.
 */
package apps.arcapps.cleaner.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings: the default SharedPreferences, which the settings screen writes too.
 */
public enum GlobalPreferences {
  INSTANCE;

  private SharedPreferences preferences;

  public void init(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Reading a key stored with another type, such as a long read through this int overload, makes
   * SharedPreferences throw ClassCastException.
   */
  public int get(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public long get(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  public void put(String key, int value) {
    // Each put opens its own editor, so several puts are separate commits.
    preferences.edit().putInt(key, value).apply();
  }

  public void put(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public void putString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }
}
