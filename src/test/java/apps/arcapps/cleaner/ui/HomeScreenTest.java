/*
 * Starts TopActivity under Robolectric and checks what the home screen shows and opens. The memory
 * and disk arcs are driven by a temporary meminfo file and registered StatFs figures. Each drawer
 * row and home entry must start its own activity, and the lock menu item falls back to a store
 * page. A dialog ad, whose images come from a local MockWebServer, must appear and then hide
 * again. Every test builds a fresh activity through start().
 */
package apps.arcapps.cleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.TestSupport;
import apps.arcapps.cleaner.feature.appmanager.AppManagerActivity;
import apps.arcapps.cleaner.feature.callsms.CallSmsActivity;
import apps.arcapps.cleaner.feature.gameboost.GameboostActivity;
import apps.arcapps.cleaner.feature.history.HistoryActivity;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.memory.MemoryUtils;
import apps.arcapps.cleaner.feature.more.AboutActivity;
import apps.arcapps.cleaner.feature.mutenotification.AppNotificationActivity;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;
import apps.arcapps.cleaner.feature.settings.SettingsActivity;
import apps.arcapps.cleaner.feature.suggestions.BatterySaverSuggestionActivity;
import apps.arcapps.cleaner.ui.view.ArcProgress;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.SDK;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
  private TopActivity start() {
    return Robolectric.buildActivity(TopActivity.class).setup().get();
  }

  /**
   * Both arcs show the free share: (4000 − 1000) / 4000 = 75 for memory, and 250 available of 1000
   * blocks = 25 for disk.
   */
  @Test public void arcsShowTheFreeShares() throws Exception {
    File memInfo = File.createTempFile("meminfo", "");
    Files.write(memInfo.toPath(), "MemTotal: 4000 kB\nActive: 1000 kB\n".getBytes());
    // Points MemoryUtils at the temporary file, so the memory arc reads these two lines.
    TestSupport.setStatic(MemoryUtils.class, "memInfoPath", memInfo.getPath());
    // The arguments are block count, free blocks and available blocks for the external storage
    // path.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
    TopActivity activity = start();
    assertEquals(75, ((ArcProgress) activity.findViewById(R.id.memory_usage_progress_bar)).getProgress());
    assertEquals(25, ((ArcProgress) activity.findViewById(R.id.disk_usage_progress_bar)).getProgress());
  }

  @Test public void drawerRowsAndHomeEntriesOpenTheirScreens() {
    TopActivity activity = start();
    // The row with id power_boost is titled App manager, and the loop below expects it to open
    // AppManagerActivity.
    assertEquals("App manager", ((TextView) activity.findViewById(R.id.power_boost)
        .findViewById(R.id.drawer_item_title)).getText().toString());
    // rows and screens are parallel arrays of ten each: a click on rows[i] must start screens[i],
    // so adding an entry to one array needs the matching entry in the other.
    int[] rows = {R.id.quiet_notifications, R.id.power_boost, R.id.battery_saver, R.id.settings,
        R.id.about, R.id.home_junk, R.id.home_power_boost, R.id.home_game_boost,
        R.id.home_call_sms, R.id.home_history};
    Class<?>[] screens = {AppNotificationActivity.class, AppManagerActivity.class,
        BatterySaverSuggestionActivity.class, SettingsActivity.class, AboutActivity.class,
        JunkActivity.class, PowerBoostActivity.class, GameboostActivity.class,
        CallSmsActivity.class, HistoryActivity.class};
    for (int i = 0; i < rows.length; i++) {
      activity.findViewById(rows[i]).performClick();
      assertEquals(screens[i].getName(),
          TestSupport.nextStarted(activity).getComponent().getClassName());
    }
    // This item is checked only by the data of the intent it starts, a store page URL, not by an
    // activity class.
    activity.findViewById(R.id.keep_secret_item).performClick();
    assertEquals("http://play.google.com/store/apps/details?id=com.arcapps.keepsafe",
        TestSupport.nextStarted(activity).getDataString());
  }

  @Test public void lockItemOpensTheStorePageWhenTheAppIsMissing() {
    TopActivity activity = start();
    // No lock app is installed in the Robolectric package manager, so the item takes its fallback
    // path.
    shadowOf(activity).clickMenuItem(R.id.item_lock);
    Intent intent = TestSupport.nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("http://play.google.com/store/apps/details?id=com.arcapps.lock",
        intent.getDataString());
  }

  @Test public void dialogAdShowsOnceBothImagesArriveAndHides() throws Exception {
    // Two PNG responses are queued for the icon and banner requests; MockWebServer serves them in
    // request order, whichever path is asked first.
    MockWebServer server = new MockWebServer();
    server.enqueue(TestSupport.png());
    server.enqueue(TestSupport.png());
    server.start();
    PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
        .putInt("batmobi", 0).commit();
    apps.arcapps.cleaner.ad.AdManager.getInstance();
    // Icon and banner URLs point at the mock server; the click URL is never opened, since the test
    // ends with no started activity.
    SDK.addCampaign(new Campaign("Short", "A longer text", server.url("/icon").toString(),
        server.url("/banner").toString(), "http://127.0.0.1/click"));
    TopActivity activity = start();
    // adContainer can still be null before the ad is shown, so the null check must come before the
    // visibility check.
    TestSupport.waitFor(() -> activity.adContainer != null
        && activity.adContainer.getVisibility() == View.VISIBLE);
    assertEquals("Short", activity.adTitleView.getText().toString());
    // A back press while the ad is visible hides the container.
    activity.onBackPressed();
    assertEquals(View.GONE, activity.adContainer.getVisibility());
    // The container is shown again by hand so that the close button's own hiding can be checked.
    activity.adContainer.setVisibility(View.VISIBLE);
    activity.findViewById(R.id.main_ad_close).performClick();
    assertEquals(View.GONE, activity.adContainer.getVisibility());
    // Neither back nor close started any activity, including the campaign's click URL.
    assertNull(shadowOf(activity).getNextStartedActivity());
    server.shutdown();
  }
}
