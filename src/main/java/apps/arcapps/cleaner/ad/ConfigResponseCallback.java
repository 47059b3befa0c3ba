/*
 * Handles the response to the ad-control request. On HTTP 200 it parses the JSON and copies each
 * ad type's switch string, plus "fb" and "promotion", into the default preferences. It also stores
 * the "batmobi" and "arrkii" ints from the "sps" array, applies the changes and asks AdManager to
 * reload its preferences. Any non-null response stamps last_fetch_time so the next request waits
 * six hours. Both paths clear AdConfig's in-flight flag.
 */
package apps.arcapps.cleaner.ad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseCallback implements Callback {
  final AdConfig adConfig;

  ConfigResponseCallback(AdConfig adConfig) {
    this.adConfig = adConfig;
  }

  @Override public final void onFailure(Call call, IOException e) {
    // A network failure does not stamp last_fetch_time, so the next fetchRemoteConfig call retries
    // as soon as the network is available.
    adConfig.configFetching = false;
  }

  @Override public final void onResponse(Call call, Response response)
      throws IOException {
    if (response != null) {
      final int code = response.code();
      if (code == 200) {
        final String body = response.body().string();
        try {
          final JSONObject root = new JSONObject(body);
          final SharedPreferences sp =
              PreferenceManager.getDefaultSharedPreferences(App.getInstance());
          final SharedPreferences.Editor e = sp.edit();
          // A field missing from the response is stored as "", which isAdTypeEnabled treats as
          // unset and turns back to "on".
          e.putString(AdConfig.AdType.MEMORY_BANNER.toString(),
              root.optString(AdConfig.AdType.MEMORY_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.JUNK_BANNER.toString(),
              root.optString(AdConfig.AdType.JUNK_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.POWER_BANNER.toString(),
              root.optString(AdConfig.AdType.POWER_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.SMS_BANNER.toString(),
              root.optString(AdConfig.AdType.SMS_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.HISTORY_BANNER.toString(),
              root.optString(AdConfig.AdType.HISTORY_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.GAME_APP.toString(),
              root.optString(AdConfig.AdType.GAME_APP.toString(), ""));
          e.putString(AdConfig.AdType.CHARGE_BANNER.toString(),
              root.optString(AdConfig.AdType.CHARGE_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.HOME_DIALOG.toString(),
              root.optString(AdConfig.AdType.HOME_DIALOG.toString(), ""));
          e.putString(AdConfig.AdType.CALL_LIST_BANNER.toString(),
              root.optString(AdConfig.AdType.CALL_LIST_BANNER.toString(), ""));
          e.putString(AdConfig.AdType.GAME_BANNER.toString(),
              root.optString(AdConfig.AdType.GAME_BANNER.toString(), ""));
          // An absent "fb" stores "", which keeps the shell SDK enabled; an absent "promotion"
          // leaves promotion off.
          e.putString("fb", root.optString("fb", ""));
          e.putString("promotion", root.optString("promotion", ""));

          // Later entries overwrite earlier ones, e.g. [{"batmobi":2},{"batmobi":5}] stores 5; a
          // missing or negative value (default -1) keeps what was stored before.
          final JSONArray sps = root.optJSONArray("sps");
          if (sps != null) {
            for (int i = 0; i < sps.length(); i++) {
              final JSONObject spPar = sps.optJSONObject(i);
              if (spPar != null) {
                final int batmobi = spPar.optInt("batmobi", -1);
                if (batmobi >= 0) {
                  e.putInt("batmobi", batmobi);
                }
                final int arrkii = spPar.optInt("arrkii", -1);
                if (arrkii >= 0) {
                  e.putInt("arrkii", arrkii);
                }
              }
            }
          }

          // apply updates the in-memory preferences at once, so loadPrefs just below already sees
          // the new values.
          e.apply();
          AdManager.getInstance().loadPrefs();
        } catch (JSONException e) {
          // On a parse error nothing above is saved, but last_fetch_time is still stamped below.
          Logger.error("AdConfig", e.getLocalizedMessage());
        }
      }
      // Runs for non-200 codes too, so a server error also delays the next request by six hours.
      final SharedPreferences sp =
          PreferenceManager.getDefaultSharedPreferences(App.getInstance());
      final SharedPreferences.Editor e = sp.edit();
      e.putLong("last_fetch_time", System.currentTimeMillis()).apply();
    }
    adConfig.configFetching = false;
  }
}
