/*
 * Receives the history screen's ad load results. A successful load with a non-null ad is passed to
 * loadAdIcon to fetch its icon, and failed loads are ignored. A click hides the activity's ad area
 * and logs a click event.
 */
package apps.arcapps.cleaner.feature.history;

import android.view.View;

import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.sdk.Analytics;

final class HistoryAdListener
	implements AdLoadCallback {
	final HistoryActivity activity;

	HistoryAdListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClicked() {
		this.activity.smallNativeAdView.setVisibility(View.GONE);
		Analytics.logEvent("adclick", "historyad_cli");
	}

	@Override
	public final void onResult(boolean success, AdItem ad) {
		if (success && ad != null) {
			Logger.info("HistoryActivity", "load ad data success.");
			HistoryActivity.loadAdIcon(this.activity, ad);
		}
	}
}
