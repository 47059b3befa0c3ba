/*
 * Callback for the home ad request. On success, it wraps the ad in a new AdHolder and starts two
 * image downloads: the icon through HomeAdImageListener and the banner through
 * DialogAdImageListener. Both share the holder, so the second download to finish displays the ad.
 * The display options for each download are built on first use and cached on the activity. A click
 * on the ad hides the container and logs an event.
 */
package apps.arcapps.cleaner.ui;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.core.ImageSize;

import com.baidu.mobstat.StatService;

final class TopAdListener implements AdLoadCallback {
    final TopActivity activity;

    TopAdListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, AdItem adItem) {
        // A failed load or null item ends here and leaves adShown false, so the next onResume
        // retries.
        if (!success || adItem == null) {
            return;
        }
        TopActivity.AdHolder holder = new TopActivity.AdHolder();
        holder.adData = adItem;

        // adData was just set from a non-null item, so this check always passes.
        AdItem adData = holder.adData;
        if (adData != null) {
            // The icon is requested as a 70 dp square converted to pixels.
            final int iconSizePx = DisplayUtils.dpToPx(activity, 70);
            ImageSize iconSize = new ImageSize(iconSizePx, iconSizePx);
            ImageLoader.getInstance().loadImage(adData.getIconUrl(), iconSize,
                    activity.iconOptions == null
                            ? (activity.iconOptions = new DisplayImageOptions.DisplayOptionsBuilder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build()) : activity.iconOptions, new HomeAdImageListener(activity, holder));

            // The banner is requested as a 266 dp square, with the same size for width and height.
            final int bannerSizePx = DisplayUtils.dpToPx(activity, 266);
            ImageSize bannerSize = new ImageSize(bannerSizePx, bannerSizePx);
            ImageLoader.getInstance().loadImage(adData.getImageUrl(), bannerSize,
                    activity.bannerOptions == null
                            ? (activity.bannerOptions = new DisplayImageOptions.DisplayOptionsBuilder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build()) : activity.bannerOptions, new DialogAdImageListener(activity, holder));
        }
    }

    @Override
    public final void onAdClicked() {
        // Null when the ad views were never inflated.
        if (activity.adContainer != null) {
            activity.adContainer.setVisibility(View.GONE);
        }

        StatService.onEvent(App.getInstance(), "adclick", "homedia_cli");
    }
}
