/*
 * Drives ChargeAd through one cycle. After inflation it shows a default ad whose click starts an
 * ACTION_VIEW activity. loadAd then shows the first SDK campaign, with its image fetched from a
 * local server, and replaces the DefaultAdClickListener. Clicking that ad opens the campaign's
 * click URL, restores the default title and goes on to the next campaign.
 */
package apps.arcapps.cleaner.battery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.TestSupport;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.SDK;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeAdTest {
  @Test public void defaultBannerThenLoadedAdThenDefaultAgain() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ChargeAd chargeAd = new ChargeAd(activity);
    // The view is built in code rather than inflated, so onFinishInflate is called by hand to bind
    // its child views.
    chargeAd.onFinishInflate();
    String defaultTitle = chargeAd.mAdTitle.getText().toString();
    assertNotNull(chargeAd.mCurrentDefaultAd);
    assertEquals(chargeAd.mCurrentDefaultAd.getTitle(), defaultTitle);
    chargeAd.mAdContainer.performClick();
    Intent store = shadowOf(App.getInstance()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());

    MockWebServer server = new MockWebServer();
    // Only one PNG is queued, for the first campaign's image URL; the second campaign has no
    // image, so exactly one request is expected.
    server.enqueue(TestSupport.png());
    server.start();
    SDK.addCampaign(new Campaign("Charger", "Fast", null, server.url("/image").toString(),
        "http://127.0.0.1/click"));
    SDK.addCampaign(new Campaign("Next", "Later", null, null, "http://127.0.0.1/next"));
    chargeAd.loadAd();
    TestSupport.waitFor(() -> "Charger".equals(chargeAd.mAdTitle.getText().toString())
        && server.getRequestCount() == 1 && chargeAd.mAdContainer.getVisibility() == View.VISIBLE);
    // The loaded image is shown and the ad network takes the clicks.
    TestSupport.waitFor(() -> !(shadowOf(chargeAd.mAdContainer).getOnClickListener()
        instanceof DefaultAdClickListener));
    assertEquals("Fast", chargeAd.mAdDes.getText().toString());

    chargeAd.mAdContainer.performClick();
    assertEquals("http://127.0.0.1/click",
        shadowOf(App.getInstance()).getNextStartedActivity().getDataString());
    // Right after the click the default ad is back, before the next campaign has loaded.
    assertEquals(defaultTitle, chargeAd.mAdTitle.getText().toString());
    TestSupport.waitFor(() -> "Next".equals(chargeAd.mAdTitle.getText().toString()));
    server.shutdown();
  }
}
