package apps.arcapps.cleaner.ad;

import apps.arcapps.cleaner.log.Logger;

import java.io.IOException;

import okhttp3.ac;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the pushed notification's JSON to AdConfig, which shows it when its key is new.
 */
final class NotificationResponseCallback implements okhttp3.g {
  final AdConfig adConfig;

  NotificationResponseCallback(AdConfig adConfig) {
    this.adConfig = adConfig;
  }

  @Override public final void a(IOException e) {
    adConfig.notiFetching = false;
  }

  @Override public final void a(ac response) throws IOException {
    try {
      if (response != null && response.b() == 200) {
        try {
          adConfig.handleNotification(new JSONObject(response.e().d()));
        } catch (JSONException e) {
          Logger.error("AdConfig", e.getLocalizedMessage());
        }
        adConfig.saveLastNotiTime();
      }
    } finally {
      adConfig.notiFetching = false;
    }
  }
}
