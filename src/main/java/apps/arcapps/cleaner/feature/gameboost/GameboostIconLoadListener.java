/*
 * Receives the loaded icon for a game ad and, when a bitmap arrived, posts a
 * GameboostAdDisplayTask to the UI thread to show it. The task reads the activity and ad data kept
 * here.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

final class GameboostIconLoadListener extends SimpleImageLoadingListener {
	final GameboostActivity activity;
	final AdItem adData;

	GameboostIconLoadListener(
		GameboostActivity activity, AdItem adData) {
		this.activity = activity;
		this.adData = adData;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
	                                    Bitmap loadedImage) {
		Logger.info("GameboostActivity", "load icon succ: %s", loadedImage);
		// A null bitmap shows nothing, so the ad container keeps its previous state.
		if (loadedImage != null) {
			TaskExecutor.runOnUiThread(new GameboostAdDisplayTask(this, loadedImage));
		}
	}
}
