/*
 * Tests the game boost screens. setUp installs two launchable packages and gives the shadow
 * ActivityManager one other running process for a boost to stop. The first test checks that a
 * double tap frees memory and launches the game only once. Choices made in GameboostEditActivity
 * must appear in both GameboostActivity and GameboostShortcutActivity. SDK campaigns whose icon
 * comes from a local server must show as the shortcut's first grid item and as the boost screen's
 * banner.
 */
package apps.arcapps.cleaner.feature.gameboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.TestSupport;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.appmanager.AdWithIcon;
import apps.arcapps.cleaner.feature.appmanager.AppItem;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.SDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameboostTest {
  private ActivityManager activityManager;

  @Before public void setUp() {
    TestSupport.installLaunchable("com.example.game");
    TestSupport.installLaunchable("com.example.two");
    activityManager = (ActivityManager) App.getInstance()
        .getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.RunningAppProcessInfo other =
        new ActivityManager.RunningAppProcessInfo("com.other.app", 4321, new String[] {"com.other.app"});
    shadowOf(activityManager).setProcesses(Collections.singletonList(other));
  }

  /**
   * Lists the adapter's app items in order, skipping ads and naming the trailing edit item "edit",
   * so the expected lists do not depend on whether an ad has loaded yet.
   */
  private static List<String> packages(ListAdapter adapter) {
    List<String> packages = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      AppItem item = (AppItem) adapter.getItem(i);
      if (!(item instanceof AdWithIcon)) {
        packages.add(item.editItem ? "edit" : item.packageName);
      }
    }
    return packages;
  }

  @Test public void gameTapFreesMemoryThenLaunchesTheGameOnce() throws Exception {
    // Stores the chosen games directly, as the edit screen would.
    GlobalPreferences.INSTANCE.putString("game_boost_packages", "com.example.game");
    GameboostActivity activity = Robolectric.buildActivity(GameboostActivity.class).setup().get();
    GridView grid = activity.mGridView;
    assertEquals("[com.example.game, edit]", packages(grid.getAdapter()).toString());
    grid.performItemClick(null, 0, 0);
    // The second tap arrives while the first is still busy; the single launch below shows that it
    // is ignored.
    grid.performItemClick(null, 0, 0);
    // The shadow records the package passed to killBackgroundProcesses, so this waits for the
    // boost to reach the one other running process.
    TestSupport.waitFor(() -> "com.other.app".equals(shadowOf(activityManager).getBackgroundPackage()));
    TestSupport.waitFor(() -> !activity.busy);
    // The game launch comes after a delay, so the main looper is run two seconds ahead before the
    // started activities are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("com.example.game",
        shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(activity.busy);
  }

  @Test public void editChoiceIsWhatBothGridsShow() {
    GameboostEditActivity edit = Robolectric.buildActivity(GameboostEditActivity.class).setup().get();
    ListView list = (ListView) edit.findViewById(apps.arcapps.cleaner.R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      // Only the row whose text contains "two" is tapped, so com.example.two becomes the only
      // chosen game on both grids.
      if (list.getAdapter().getItem(i).toString().contains("two")) {
        shadowOf(list).performItemClick(i);
      }
    }
    GameboostActivity boost = Robolectric.buildActivity(GameboostActivity.class).setup().get();
    assertEquals("[com.example.two, edit]", packages(boost.mGridView.getAdapter()).toString());
    GameboostShortcutActivity shortcut =
        Robolectric.buildActivity(GameboostShortcutActivity.class).setup().get();
    assertEquals("[com.example.two, edit]", packages(shortcut.gridAdapter).toString());
  }

  @Test public void shortcutShowsTheFreedSizeAndAnAdAtTheTop() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(TestSupport.png());
    server.start();
    // The campaign has an icon URL but no image; the one queued PNG serves that icon.
    SDK.addCampaign(new Campaign("Racer", "Drive", server.url("/icon").toString(), null,
        "http://127.0.0.1/click"));
    GameboostShortcutActivity activity =
        Robolectric.buildActivity(GameboostShortcutActivity.class).setup().get();
    TestSupport.waitFor(() -> activity.mAvailableSize.getText().length() > 0
        && activity.gridAdapter.getCount() > 0 && activity.gridAdapter.getItem(0) instanceof AdWithIcon);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The freed size is a number and a byte unit, for example "12 MB", possibly after leading
    // spaces.
    assertTrue(activity.mAvailableSize.getText().toString().matches("\\s*\\d+ (B|KB|MB|GB|TB|PB)"));
    assertEquals("Racer", ((AdWithIcon) activity.gridAdapter.getItem(0)).ad.getAppName());
    View adView = activity.gridAdapter.getView(0, null, null);
    // Offering the ad's view for the app item at position 1 must produce a new view, so an ad
    // layout is never reused as an app tile.
    assertNotSame(adView, activity.gridAdapter.getView(1, adView, null));
    server.shutdown();
  }

  @Test public void bannerShowsTheLoadedAd() throws Exception {
    MockWebServer server = new MockWebServer();
    server.enqueue(TestSupport.png());
    server.start();
    SDK.addCampaign(new Campaign("Arena", "Fight", server.url("/icon").toString(), null,
        "http://127.0.0.1/click"));
    GameboostActivity activity = Robolectric.buildActivity(GameboostActivity.class).setup().get();
    TestSupport.waitFor(() -> activity.adContainer.getVisibility() == android.view.View.VISIBLE);
    // GameAdHolder is built over the container to read the title the activity bound into it.
    TestSupport.waitFor(() -> "Arena".equals(new GameboostActivity.GameAdHolder(activity.adContainer)
        .titleView.getText().toString()));
    server.shutdown();
  }
}
