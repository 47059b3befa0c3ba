/*
 * Receives the result of the call and SMS screen's ad load. On success with an ad it asks the
 * activity's ImageLoader for the ad icon as a 39 dp square, using the activity's display options,
 * and IconLoadListener carries the ad on from there. A click on the ad hides the ad view and logs
 * a click event.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.imageloader.core.ImageSize;

final class CallSmsAdListener implements AdLoadCallback {

    final CallSmsActivity activity;

    CallSmsAdListener(CallSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, AdItem ad) {
        if (success && ad != null) {
            Logger.log("CallSmsActivity", "load ad data success.");
            // The dp size is turned into pixels so the requested icon matches the screen density.
            int size = DisplayUtils.dpToPx(App.getInstance(), 39.0f);
            ImageSize imageSize = new ImageSize(size, size);
            activity.imageLoader.loadImage(ad.getIconUrl(), imageSize, activity.displayOptions, new IconLoadListener(activity, ad));
        }
    }

    @Override
    public final void onAdClicked() {
        activity.smallNativeAdView.setVisibility(View.GONE);
        Analytics.logEvent("adclick", "callsmsad_cli");
    }


}
