/*
 * Image-loader callback for the history screen's small native ad. When the icon bitmap arrives
 * non-null, it moves to the UI thread, builds a HistoryAdHolder over the activity's ad view, fills
 * in the ad's name, description, action text and icon, hides the flag view, makes the ad visible,
 * registers it with AdManager and logs a show event. The activity and ad data are fixed at
 * construction.
 */
package apps.arcapps.cleaner.feature.history;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

/**
 * Shows the small native ad once its icon has loaded; a null icon leaves it hidden.
 */
final class HistoryIconLoadListener extends SimpleImageLoadingListener {
	final HistoryActivity activity;
	final AdItem adData;

	HistoryIconLoadListener(HistoryActivity activity, AdItem adData) {
		this.activity = activity;
		this.adData = adData;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
		// A null bitmap does nothing, so the ad view keeps whatever visibility it already had.
		if (loadedImage != null) {
			// All view changes are posted to the UI thread through TaskExecutor.
			TaskExecutor.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HistoryActivity.HistoryAdHolder holder =
						new HistoryActivity.HistoryAdHolder(activity.smallNativeAdView);
					holder.titleView.setText(adData.getAppName());
					holder.summaryView.setText(adData.getAppDesc());
					holder.actionView.setText(adData.getActionText());
					holder.imageView.setImageBitmap(loadedImage);
					holder.facebookFlagView.setVisibility(View.GONE);
					// The view is made visible before it is handed to AdManager.showAd for the
					// activity's ad type.
					activity.smallNativeAdView.setVisibility(View.VISIBLE);
					AdManager.getInstance().showAd(activity.adType, activity.smallNativeAdView);
					// Logged on each successful icon load.
					Analytics.logEvent("adclick", "historyad_show");
				}
			});
		}
	}
}
