package apps.arcapps.cleaner.feature.gameboost;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

/**
 * Waits for the ad icon to load before the banner is shown.
 */
final class GameboostIconLoadListener extends SimpleImageLoadingListener {
	final GameboostActivity activity;
	final AdItem adData;

	GameboostIconLoadListener(
		GameboostActivity paramGameboostActivity, AdItem paramAdItem) {
		this.activity = paramGameboostActivity;
		this.adData = paramAdItem;
	}

	@Override
	public final void onLoadingComplete(String paramString, View paramView,
	                                    Bitmap paramBitmap) {
		Logger.info("GameboostActivity", "load icon succ: %s", paramBitmap);
		// With a null bitmap nothing is scheduled, so the banner never appears without its icon.
		if (paramBitmap != null) {
			TaskExecutor.runOnUiThread(new GameboostAdDisplayTask(this, paramBitmap));
		}
	}
}
