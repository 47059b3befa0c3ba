/*
 * Keeps ad switches in the default SharedPreferences and refreshes them from a config server.
 * fetchRemoteConfig can send up to three HTTP GETs (ad control, promotion, notification). Each
 * request is guarded by its own in-flight flag, network availability and a six-hour gap since its
 * last-time preference, and its response callback clears the flag and stores the result. The
 * static getters read the per-type on/off strings that ConfigResponseCallback writes.
 * handleNotification drops pushed notifications whose key was already seen and runs the rest
 * through NoticeRunnable on TaskExecutor.
 */
package apps.arcapps.cleaner.ad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.utils.CommonUtils;
import apps.arcapps.cleaner.utils.HttpClient;

import java.util.Locale;

import org.json.JSONObject;

@SuppressWarnings("unused")
public final class AdConfig {
  private static AdConfig instance;

  /**
   * Lazily creates the single instance under the class lock, so concurrent first calls share one
   * object.
   */
  public static synchronized AdConfig getInstance() {
    if (instance == null) {
      instance = new AdConfig();
    }
    return instance;
  }

  private AdConfig() {
  }

  /**
   * Holds the text of every AdType value; isAdTypeEnabled treats a type whose text is listed here
   * as on by default.
   */
  private static final String[] typeIds;
  private boolean configEnabled = false;
  /**
   * These in-flight flags are package-private so the response callbacks can clear them; while a
   * flag is set, fetchRemoteConfig skips that request.
   */
  boolean businessFetching = false;
  boolean notiFetching = false;
  boolean configFetching = false;

  static {
    typeIds = new String[] {
        "aqc1",
        "aqc2",
        "aqc3",
        "aqc4",
        "aqc5",
        "aqc6",
        "aqc7",
        "aqc8",
        "aqc9",
        "aqc10"
    };
  }

  /**
   * fetchRemoteConfig compares last_business_time with now to decide whether the promotion request
   * is due again.
   */
  void saveLastBusinessTime() {
    PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
        .putLong("last_business_time", System.currentTimeMillis()).apply();
  }

  // Shows the pushed notification only when its key differs from the stored one.
  void handleNotification(JSONObject object) {
    final String lastKey = getNotiKey();
    final String key = object.optString("key", "null");
    // The new key is stored before the notice runs, so a repeat with the same key is dropped; an
    // object with no "key" while no key is stored gives "null" on both sides and is skipped too.
    if (!key.equals(lastKey)) {
      PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
          .putString("noti_key", key).apply();
      TaskExecutor.execute(new NoticeRunnable(this, object));
    }
  }

  /**
   * last_noti_time sets when the notification request may next be sent.
   */
  void saveLastNotiTime() {
    PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
        .putLong("last_noti_time", System.currentTimeMillis()).apply();
  }

  /**
   * A missing or empty stored value is initialised on first read; every AdType text is in typeIds,
   * so that branch always stores "on" and returns true.
   */
  public static boolean isAdTypeEnabled(AdType adType) {
    final SharedPreferences pref =
        PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    final String key = adType.toString();
    final String value = pref.getString(key, null);
    if (value == null || value.isEmpty()) {
      boolean configured = false;
      for (String id : typeIds) {
        if (id.equals(key)) {
          configured = true;
          break;
        }
      }
      if (configured) {
        pref.edit().putString(key, "on").apply();
        return true;
      } else {
        pref.edit().putString(key, "off").apply();
        return false;
      }
    }
    // Any stored value other than exactly "off" counts as enabled, e.g. "on" or "1".
    return !"off".equals(value);
  }

  public static boolean isPromotionEnabled() {
    final SharedPreferences pref =
        PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    // Only an exact "on" enables promotion; the default "" leaves it off.
    return "on".equals(pref.getString("promotion", ""));
  }

  public static boolean isFbEnabled() {
    final SharedPreferences pref =
        PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    // Unlike promotion, this is on by default and off only for an exact "off".
    return !"off".equals(pref.getString("fb", ""));
  }

  public void fetchRemoteConfig() {
    // Six hours is 6 * 60 * 60 * 1000 = 21,600,000 ms. A stored time of 0 makes each request due
    // at once, and Math.abs also makes one due after the clock moves back by more than six hours.
    final long sixHours = 60 * 60 * 6 * 1000;
    final SharedPreferences sp =
        PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    if (!configFetching
        && CommonUtils.isNetworkAvailable(App.getInstance())
        && Math.abs(System.currentTimeMillis() - sp.getLong(
        "last_fetch_time", 0)) > sixHours) {
      configFetching = true;
      final String queryString = String.format(
          Locale.ENGLISH,
          "%s/common/adctl/v1?ai=%s&lo=%s&mi=%s&vc=%d",
          getServerUrl(sp),
          "YOUR_APP_ID",
          CommonUtils.getCountry(),
          "YOUR_CLIENT_KEY",
          189
      );
      // ConfigResponseCallback clears configFetching when the request finishes or fails.
      HttpClient.getInstance().get(queryString, new ConfigResponseCallback(this));
    }
    if (!businessFetching
        && CommonUtils.isNetworkAvailable(App.getInstance())
        && Math.abs(System.currentTimeMillis() - sp.getLong(
        "last_business_time", 0)) > sixHours) {
      businessFetching = true;
      // The promotion query also sends the language and the stored business_key, or the literal
      // "null" when none is stored.
      final String queryString = String.format(
          Locale.ENGLISH,
          "%s/common/promote/v1?ai=%s&lo=%s&mi=%s&vc=%d&lg=%s&key=%s",
          getServerUrl(sp),
          "YOUR_APP_ID",
          CommonUtils.getCountry(),
          "YOUR_CLIENT_KEY",
          189,
          CommonUtils.getLanguage(),
          sp.getString("business_key", "null")
      );
      HttpClient.getInstance().get(queryString, new BusinessResponseCallback(this));
    }
    if (!notiFetching
        && CommonUtils.isNetworkAvailable(App.getInstance())
        && Math.abs(System.currentTimeMillis() - sp.getLong(
        "last_noti_time", 0)) > sixHours) {
      notiFetching = true;
      // Sends the last shown notification key, the same value handleNotification compares against.
      final String queryString = String.format(
          Locale.ENGLISH,
          "%s/common/notification/v1?ai=%s&lo=%s&mi=%s&vc=%d&lg=%s&key=%s",
          getServerUrl(sp),
          "YOUR_APP_ID",
          CommonUtils.getCountry(),
          "YOUR_CLIENT_KEY",
          189,
          CommonUtils.getLanguage(),
          getNotiKey()
      );
      HttpClient.getInstance().get(queryString, new NotificationResponseCallback(this));
    }
  }

  /** The config server: the "config_server_url" setting, else the host's, else the maker's. */
  static String getServerUrl(SharedPreferences sp) {
    return sp.getString("config_server_url",
        System.getProperty("config_server_url", "https://api.config-service.example"));
  }

  /**
   * The literal "null" default matches the default handleNotification uses for a missing key.
   */
  static String getNotiKey() {
    final SharedPreferences sp =
        PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    return sp.getString("noti_key", "null");
  }

  /**
   * Each constant's text is both its preference key and the field name read from the config
   * response.
   */
  public enum AdType {
    MEMORY_BANNER("aqc1"),
    JUNK_BANNER("aqc2"),
    SMS_BANNER("aqc3"),
    POWER_BANNER("aqc4"),
    GAME_APP("aqc5"),
    HISTORY_BANNER("aqc6"),
    CHARGE_BANNER("aqc7"),
    HOME_DIALOG("aqc8"),
    CALL_LIST_BANNER("aqc9"),
    GAME_BANNER("aqc10");

    private final String text;

    AdType(String text) {
      this.text = text;
    }

    @Override public final String toString() {
      return text;
    }
  }
}
