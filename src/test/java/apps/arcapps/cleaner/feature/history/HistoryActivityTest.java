/*
 * Tests the history-clean screen. Each app row must toast "is not installed" until its package is
 * installed and then launch it. The Download folder screen must report empty or list its files by
 * name, and the clipboard screen must show the clip and clear it. The small native ad must stay
 * hidden until its icon loads.
 */
package apps.arcapps.cleaner.feature.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.TestSupport;
import apps.arcapps.cleaner.feature.history.clipboard.ClipboardActivity;
import apps.arcapps.cleaner.feature.history.downloads.DownloadedFilesActivity;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.SDK;

import java.io.File;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
  private HistoryActivity start() {
    return Robolectric.buildActivity(HistoryActivity.class).setup().get();
  }

  @Test public void appRowsOpenInstalledAppsAndToastMissingOnes() {
    HistoryActivity activity = start();
    // The rows and packages arrays are read in parallel, so index i of each refers to the same
    // app.
    int[] rows = {R.id.history_clean_play_store_item, R.id.history_clean_chrome_item,
        R.id.history_clean_play_services_item, R.id.history_clean_youtube_item};
    String[] packages = {"com.android.vending", "com.android.chrome", "com.google.android.gms",
        "com.google.android.youtube"};
    for (int i = 0; i < rows.length; i++) {
      activity.findViewById(rows[i]).performClick();
      // Before the package is installed, the tap starts nothing and shows a toast.
      assertNull(shadowOf(activity).getNextStartedActivity());
      assertEquals(true, ShadowToast.getTextOfLatestToast().endsWith("is not installed"));
      // The toast is reset so that the next loop reads its own toast rather than this one.
      ShadowToast.reset();
      TestSupport.installLaunchable(packages[i]);
      activity.findViewById(rows[i]).performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      // Some rows start an intent with an explicit component and others only set the package, so
      // either one is compared.
      assertEquals(packages[i], intent.getComponent() != null
          ? intent.getComponent().getPackageName() : intent.getPackage());
    }
  }

  /**
   * Robolectric only records started intents, so the downloads activity is built from the intent
   * the row tap recorded.
   */
  private DownloadedFilesActivity openDownloads(HistoryActivity activity) {
    activity.findViewById(R.id.history_clean_downloaded_files_item).performClick();
    return Robolectric.buildActivity(DownloadedFilesActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
  }

  @Test public void downloadsListsTheFolderOrSaysItIsEmpty() throws Exception {
    HistoryActivity activity = start();
    DownloadedFilesActivity empty = openDownloads(activity);
    assertEquals("The Download folder is empty",
        ((TextView) empty.findViewById(R.id.message)).getText().toString());
    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    folder.mkdirs();
    // Files are created in reverse name order, so the list order checked below comes from sorting
    // rather than creation order.
    new File(folder, "b.pdf").createNewFile();
    new File(folder, "a.apk").createNewFile();
    ListView list = (ListView) openDownloads(activity).findViewById(R.id.list);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("a.apk", list.getAdapter().getItem(0));
    assertEquals("b.pdf", list.getAdapter().getItem(1));
  }

  @Test public void clipboardIsShownAndCleared() {
    ClipboardManager clipboard = (ClipboardManager) App.getInstance()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("", "secret text"));
    // The row tap only records an intent, so the clipboard screen is built separately.
    start().findViewById(R.id.history_clean_clipboard_item).performClick();
    ClipboardActivity screen = Robolectric.buildActivity(ClipboardActivity.class).setup().get();
    assertEquals("secret text", ((TextView) screen.findViewById(R.id.message)).getText().toString());
    screen.findViewById(R.id.action_button).performClick();
    assertEquals("The clipboard is empty",
        ((TextView) screen.findViewById(R.id.message)).getText().toString());
    ClipData clip = clipboard.getPrimaryClip();
    // Clearing may leave no clip at all or a clip with empty text, and either counts as cleared.
    assertEquals(true, clip == null || clip.getItemAt(0).getText().length() == 0);
  }

  @Test public void smallAdShowsOnceItsIconLoads() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(TestSupport.png());
    server.start();
    // "batmobi" is the key RemoteConfigTest shows filled from the config's sps list; it is set to
    // 0 before the activity starts.
    PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
        .putInt("batmobi", 0).commit();
    SDK.addCampaign(new Campaign("Game", "Play it", server.url("/icon").toString(),
        null, "http://127.0.0.1/click"));
    HistoryActivity activity = start();
    // The ad view becomes visible only after the icon request to the local server completes, so
    // the test polls.
    TestSupport.waitFor(() -> activity.smallNativeAdView.getVisibility() == View.VISIBLE);
    assertEquals("Game", ((TextView) activity.findViewById(R.id.calcu_ad_title_tv)).getText()
        .toString());
    server.shutdown();
  }
}
