/*
 * Checks AdConfig's remote fetch against a MockWebServer whose dispatcher answers by path: image
 * paths get a PNG, "/missing" gets a 404, the ad-control path gets a fixed config, the promote
 * path gets the business field, and every other path gets the notification field. setUp waits out
 * any fetch already running, points the "config_server_url" preference at the server and zeroes
 * the three stored fetch times, so the next fetchRemoteConfig call reaches the network.
 * fetchAndWait starts a fetch and polls until all three fetching flags and BusinessAdManager's
 * loading flag are false. Tests set business or notification before fetching.
 */
package apps.arcapps.cleaner.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.TestSupport;
import apps.arcapps.cleaner.ad.promo.BannerAd;
import apps.arcapps.cleaner.ad.promo.BusinessAdManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The config server's three answers, from a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
  private final MockWebServer server = new MockWebServer();
  /**
   * Bodies for the promote and notification paths; each test may replace them before its first
   * fetch, and "{}" is served otherwise.
   */
  private String business = "{}";
  private String notification = "{}";
  private SharedPreferences prefs;
  private final AdConfig config = AdConfig.getInstance();

  @Before public void setUp() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        // TestSupport.png may throw IOException, which becomes a 500 response instead of failing
        // the dispatcher thread.
        try {
          if (path.startsWith("/img")) {
            return TestSupport.png();
          }
        } catch (java.io.IOException e) {
          return new MockResponse().setResponseCode(500);
        }
        if (path.startsWith("/missing")) {
          return new MockResponse().setResponseCode(404);
        }
        // The ad-control body turns aqc1 off and aqc2 on and carries an sps list with batmobi set
        // to 30, which the first test checks after parsing.
        String body = path.startsWith("/common/adctl")
            ? "{\"aqc1\":\"off\",\"aqc2\":\"on\",\"sps\":[{\"batmobi\":30}]}"
            : path.startsWith("/common/promote") ? business : notification;
        return new MockResponse().setBody(body);
      }
    });
    server.start();
    prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    // The app's own start fetched already; only this test's fetches go to the server.
    TestSupport.waitFor(() -> !config.configFetching && !config.businessFetching
        && !config.notiFetching);
    // MockWebServer's url("") ends with a slash, which is stripped before it is stored. Zeroing
    // the three times makes the stored fetches look old, so none of them is skipped.
    prefs.edit().putString("config_server_url", server.url("").toString().replaceAll("/$", ""))
        .putLong("last_fetch_time", 0).putLong("last_business_time", 0)
        .putLong("last_noti_time", 0).commit();
  }

  @After public void tearDown() throws Exception {
    server.shutdown();
  }

  private void fetchAndWait() throws Exception {
    config.fetchRemoteConfig();
    // Business banner images load after the business fetch itself ends, so the BusinessAdManager
    // loading flag is polled too; otherwise a test could read the ad before its bitmap exists.
    TestSupport.waitFor(() -> !config.configFetching && !config.businessFetching
        && !config.notiFetching && !businessLoading());
  }

  private static boolean businessLoading() throws Exception {
    // The flag is private, so it is read through reflection on the singleton.
    java.lang.reflect.Field loading = BusinessAdManager.class.getDeclaredField("loading");
    loading.setAccessible(true);
    return loading.getBoolean(BusinessAdManager.getInstance());
  }

  @Test public void configIsStoredAndNotFetchedAgainWithinSixHours() throws Exception {
    fetchAndWait();
    // Three requests: ad control, promote and notification once each. No image request is made,
    // because the business body is "{}".
    assertEquals(3, server.getRequestCount());
    assertFalse(AdConfig.isAdTypeEnabled(AdConfig.AdType.MEMORY_BANNER));
    assertTrue(AdConfig.isAdTypeEnabled(AdConfig.AdType.JUNK_BANNER));
    assertEquals(30, prefs.getInt("batmobi", 0));
    // The second fetch comes right after the first, so the stored times are recent; the count
    // staying at 3 shows that no path was requested again.
    fetchAndWait();
    assertEquals(3, server.getRequestCount());
  }

  @Test public void businessBannerComesWithItsImage() throws Exception {
    // The aqc2 banner points at a served image and the aqc1 banner at the 404 path, so only one
    // banner can load its bitmap.
    business = "{\"key\":\"k1\",\"aqc2\":{\"link\":\"market://details?id=com.example.app\","
        + "\"banner\":\"" + server.url("/img/banner.png") + "\"},"
        + "\"aqc1\":{\"link\":\"market://details?id=com.example.other\","
        + "\"banner\":\"" + server.url("/missing.png") + "\"}}";
    fetchAndWait();
    assertEquals("k1", prefs.getString("business_key", null));
    assertNotNull(prefs.getString("business_data", null));
    BannerAd ad = BusinessAdManager.getInstance().getAd(AdConfig.AdType.JUNK_BANNER);
    assertEquals(3, ad.sourceType);
    assertNotNull(ad.getBitmap());
    BannerAd fallback = BusinessAdManager.getInstance().getAd(AdConfig.AdType.MEMORY_BANNER);
    // The memory banner's image failed to load, so it must not come back as a business ad.
    assertTrue(fallback == null || fallback.sourceType != 3);
  }

  @Test public void notificationIsPostedOncePerKey() throws Exception {
    notification = "{\"key\":\"n1\",\"url\":\"http://127.0.0.1/page\","
        + "\"msg\":{\"title\":\"Hello\",\"body\":\"News\"}}";
    NotificationManager nm = (NotificationManager) App.getInstance()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    fetchAndWait();
    // The notification can be posted after the fetch flags clear, so the test polls for it instead
    // of asserting at once.
    TestSupport.waitFor(() -> shadowOf(nm).size() == 1);
    assertEquals("Hello", shadowOf(nm).getNotification(1111).extras.getString("android.title"));
    nm.cancelAll();
    // Only the notification time is reset, so the second fetch asks for the notification again and
    // gets the same key "n1".
    prefs.edit().putLong("last_noti_time", 0).commit();
    fetchAndWait();
    // Gives a late post time to appear, so the null check below means that none was made.
    Thread.sleep(200);
    assertNull(shadowOf(nm).getNotification(1111));
  }
}
