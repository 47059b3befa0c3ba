/*
 * Callback passed to AdManager.loadAd by ChargeAd. A successful result starts loading the ad's
 * image and texts. A click logs a stat event, restores the default ad and requests a new one.
 */
package apps.arcapps.cleaner.battery.view;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;

import com.baidu.mobstat.StatService;

final class ChargeAdLoadListener implements AdLoadCallback {
    final ChargeAd chargeAd;

    ChargeAdLoadListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override public final void onResult(boolean status, AdItem data) {
        // A failed or empty result leaves the default ad showing.
        if (status && data != null) {
            chargeAd.loadIconAndBanner(data);
        }
    }

    @Override public final void onAdClicked() {
        StatService.onEvent(App.getInstance(), "adclick", "screen_cli");
        // The null check skips the refresh when the views were never inflated;
        // displayDefaultAd(false) restores the default without counting another show before a
        // fresh load.
        if (chargeAd.mAdContainer != null) {
            chargeAd.displayDefaultAd(false);
            chargeAd.loadAd();
        }
    }
}
