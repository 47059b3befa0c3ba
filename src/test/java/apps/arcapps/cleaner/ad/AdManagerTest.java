/*
 * Tests AdManager through shared preferences and the ad SDK. useRatio writes the "batmobi" int and
 * calls loadPrefs, the callback records every success flag and result, and idling the main looper
 * runs posted work so the callbacks arrive before the asserts.
 */
package apps.arcapps.cleaner.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.SDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  /**
   * Shared by both tests; the first test clears only successes between ratios, so results keeps
   * growing.
   */
  private final List<AdItem> results = new ArrayList<>();
  private final List<Boolean> successes = new ArrayList<>();
  private final AdLoadCallback callback = new AdLoadCallback() {
    @Override public void onResult(boolean success, AdItem result) {
      successes.add(success);
      results.add(result);
    }

    @Override public void onAdClicked() {
    }
  };

  private void useRatio(int batmobi) {
    PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
        .putInt("batmobi", batmobi).commit();
    AdManager.getInstance().loadPrefs();
  }

  @Test public void bothNetworksEmptyGiveExactlyOneFailure() {
    // Runs once with 0 and once with 100, the two ends of the ratio.
    for (int ratio : new int[] {0, 100}) {
      successes.clear();
      useRatio(ratio);
      AdManager.getInstance().loadAd(AdConfig.AdType.SMS_BANNER, callback);
      // Runs the tasks queued on the main thread, which is where the callback is delivered.
      shadowOf(Looper.getMainLooper()).idle();
      // Exactly one call: a second callback for the same load, success or failure, fails the test.
      assertEquals("ratio " + ratio, 1, successes.size());
      assertEquals(false, successes.get(0));
      // Reads the last entry, since results isn't cleared between ratios.
      assertNull(results.get(results.size() - 1));
    }
  }

  @Test public void filledNetworkGivesItsAd() {
    useRatio(0);
    // Adds the one campaign the SDK will serve; its name, description and image URL are checked
    // below, its click URL is not.
    SDK.addCampaign(new Campaign("Puzzle", "A game", "http://127.0.0.1/icon.png",
        "http://127.0.0.1/image.png", "http://127.0.0.1/click"));
    AdManager.getInstance().loadAd(AdConfig.AdType.JUNK_BANNER, callback);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, successes.size());
    assertEquals(true, successes.get(0));
    assertEquals("Puzzle", results.get(0).getAppName());
    assertEquals("A game", results.get(0).getAppDesc());
    assertEquals("http://127.0.0.1/image.png", results.get(0).getImageUrl());
  }
}
