package apps.arcapps.cleaner.feature.gameboost;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.feature.appmanager.AdWithIcon;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

/**
 * Adds the ad to the shortcut grid only after its icon bitmap has loaded.
 */
final class ShortcutAdIconLoadListener extends
	SimpleImageLoadingListener {
	final GameboostShortcutActivity activity;
	final AdItem adData;

	ShortcutAdIconLoadListener(GameboostShortcutActivity paramGameboostShortcutActivity, AdItem paramAdItem) {
		this.activity = paramGameboostShortcutActivity;
		this.adData = paramAdItem;
	}

	@Override
	public final void onLoadingComplete(String paramString, View paramView,
	                                    Bitmap paramBitmap) {
		// Without a bitmap, no ad entry is added and no show event is logged. The show count
		// therefore matches ads actually placed in the grid.
		if (paramBitmap != null) {
			this.activity.gridAdapter.addItemToTop(
				new AdWithIcon(this.adData, paramBitmap));
			Analytics.logEvent("adclick", "gameiconad_show");
		}
	}
}
