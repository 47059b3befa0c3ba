/*
 * Receives the loaded icon for a shortcut-screen ad. When a bitmap arrived, it wraps the ad and
 * icon in an AdWithIcon, puts it at the top of the activity's grid and logs a show event. A null
 * bitmap adds nothing to the grid.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.feature.appmanager.AdWithIcon;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

final class ShortcutAdIconLoadListener extends
	SimpleImageLoadingListener {
	final GameboostShortcutActivity activity;
	final AdItem adData;

	ShortcutAdIconLoadListener(GameboostShortcutActivity activity, AdItem adData) {
		this.activity = activity;
		this.adData = adData;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
	                                    Bitmap loadedImage) {
		if (loadedImage != null) {
			this.activity.gridAdapter.addItemToTop(
				new AdWithIcon(this.adData, loadedImage));
			Analytics.logEvent("adclick", "gameiconad_show");
		}
	}
}
