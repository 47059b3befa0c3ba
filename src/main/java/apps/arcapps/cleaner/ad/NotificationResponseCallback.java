/*
 * OkHttp callback for the pushed-notification request. On an HTTP 200 reply it parses the body and
 * passes it to AdConfig.handleNotification, then saves the fetch time. onFailure and the finally
 * block both reset AdConfig.notiFetching.
 */
package apps.arcapps.cleaner.ad;

import apps.arcapps.cleaner.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the pushed notification's JSON to AdConfig, which shows it when its key is new.
 */
final class NotificationResponseCallback implements Callback {
  final AdConfig adConfig;

  NotificationResponseCallback(AdConfig adConfig) {
    this.adConfig = adConfig;
  }

  @Override public final void onFailure(Call call, IOException e) {
    adConfig.notiFetching = false;
  }

  @Override public final void onResponse(Call call, Response response) throws IOException {
    try {
      if (response != null && response.code() == 200) {
        try {
          adConfig.handleNotification(new JSONObject(response.body().string()));
        } catch (JSONException e) {
          Logger.error("AdConfig", e.getLocalizedMessage());
        }
        // Recorded for any 200 reply, even when the body was not valid JSON.
        adConfig.saveLastNotiTime();
      }
    } finally {
      adConfig.notiFetching = false;
    }
  }
}
