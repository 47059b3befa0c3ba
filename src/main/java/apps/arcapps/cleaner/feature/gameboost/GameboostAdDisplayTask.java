/*
 * Shows a loaded game banner ad on the UI thread. It makes the activity's ad container visible and
 * asks AdManager to show the ad there. It then binds a holder to the container, fills the title
 * with the ad's app name and the image with the loaded icon, and logs a show event.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.sdk.Analytics;

final class GameboostAdDisplayTask
	implements Runnable {
	final Bitmap bitmap;
	final GameboostIconLoadListener listener;

	GameboostAdDisplayTask(GameboostIconLoadListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		this.listener.activity.adContainer.setVisibility(View.VISIBLE);
		AdManager.getInstance().showAd(this.listener.activity.adType, this.listener.activity.adContainer);
		GameboostActivity.GameAdHolder holder =
			new GameboostActivity.GameAdHolder(this.listener.activity.adContainer);
		holder.titleView.setText(this.listener.adData.getAppName());
		holder.imageView.setImageBitmap(this.bitmap);
		Analytics.logEvent("adclick", "gamebannerad_show");
	}
}
