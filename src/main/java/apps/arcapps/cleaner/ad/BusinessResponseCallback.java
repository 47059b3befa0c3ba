/*
 * OkHttp callback for the business-banner request. On an HTTP 200 reply it stores the raw body and
 * its "key" value in the default SharedPreferences, then hands the parsed object to
 * BusinessAdManager.load and saves the fetch time. Both onFailure and the finally block reset
 * AdConfig.businessFetching, so the flag is cleared whatever the outcome.
 */
package apps.arcapps.cleaner.ad;

import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.promo.BusinessAdManager;
import apps.arcapps.cleaner.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the business banners' JSON and its key, and hands the JSON to BusinessAdManager.
 */
final class BusinessResponseCallback implements Callback {
  final AdConfig adConfig;

  BusinessResponseCallback(AdConfig adConfig) {
    this.adConfig = adConfig;
  }

  @Override public final void onFailure(Call call, IOException e) {
    // A network failure changes nothing stored; it only clears the fetching flag.
    adConfig.businessFetching = false;
  }

  @Override public final void onResponse(Call call, Response response) throws IOException {
    try {
      // Any other status, such as 404 or 500, leaves the stored data and the last fetch time as
      // they were.
      if (response != null && response.code() == 200) {
        final String body = response.body().string();
        try {
          final JSONObject root = new JSONObject(body);
          PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
              .putString("business_data", body)
              .putString("business_key", root.optString("key", "null")).apply();
          BusinessAdManager.getInstance().load(root);
        } catch (JSONException e) {
          Logger.error("AdConfig", e.getLocalizedMessage());
        }
        // Saved for every 200 reply, including one whose body failed to parse.
        adConfig.saveLastBusinessTime();
      }
    } finally {
      adConfig.businessFetching = false;
    }
  }
}
