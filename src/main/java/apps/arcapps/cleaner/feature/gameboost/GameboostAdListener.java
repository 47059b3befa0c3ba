/*
 * Receives ad load results for the game boost screen and passes a successful, non-null ad to the
 * activity's handleAdData. A click hides the ad container and logs a click event.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;

import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.sdk.Analytics;

final class GameboostAdListener
	implements AdLoadCallback {
	final GameboostActivity activity;

	GameboostAdListener(GameboostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClicked() {
		this.activity.adContainer.setVisibility(View.INVISIBLE);
		Analytics.logEvent("adclick", "gamebannerad_cli");
	}

	@Override
	public final void onResult(boolean success, AdItem ad) {
		// A failed load or a null ad is dropped without any change to the screen.
		if (success && ad != null) {
			Logger.info("GameboostActivity", "load ad data success.");
			GameboostActivity.handleAdData(this.activity, ad);
		}
	}
}
