/*
 * Receives ad load results for the game boost shortcut screen. Every result is logged, and only a
 * successful load with a non-null ad is passed to the activity's handleAdData. A click is logged
 * and reported as an analytics event.
 */
package apps.arcapps.cleaner.feature.gameboost;

import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.sdk.Analytics;

final class GameboostShortcutAdListener
	implements AdLoadCallback {
	final GameboostShortcutActivity activity;

	GameboostShortcutAdListener(
		GameboostShortcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClicked() {
		Logger.debug("GameboostShortcutActivity", "loadAd onAdClicked...");
		Analytics.logEvent("adclick", "gameiconad_cli");
	}

	@Override
	public final void onResult(boolean success,
		AdItem ad) {
		Logger.debug("GameboostShortcutActivity",
			"onAdLoaded, success: %s, adData: %s", success, ad);
		if (success && ad != null) {
			GameboostShortcutActivity.handleAdData(this.activity, ad);
		}
	}
}
