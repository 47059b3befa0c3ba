/*
 * Handles the result of a dialog ad load and, when it succeeds, fetches the ad's image before
 * anything is stored. The image request goes through the shared ImageLoader and hands off to
 * DialogBitmapListener, which puts the finished ad into the same DialogAdLoader passed in here.
 * Clicks on the ad are reported to analytics under a name picked from the ad type.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.graphics.Bitmap;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdLoadCallback;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.core.ImageSize;

final class DialogAdListener implements AdLoadCallback {

  final DialogAdLoader loader;
  final AdConfig.AdType adType;

  DialogAdListener(DialogAdLoader loader, AdConfig.AdType adtype) {
    this.loader = loader;
    adType = adtype;
  }

  @Override public final void onResult(boolean result, AdItem adItem) {
    Logger.debug("LargeAdLoader", "onAdLoaded dialog, success: %s, adData: %s", result,
        adItem);
    // A failed load or a null item does nothing, so no entry is stored and getAd for this type
    // keeps returning whatever was there before.
    if (result && adItem != null) {
      if (adItem != null) {
        // The image is requested as a square 266 dp on each side, converted to pixels for the
        // current device.
        int sizePx = DisplayUtils.dpToPx(App.getInstance(), 266F);
        ImageSize imageSize = new ImageSize(sizePx, sizePx);
        ImageLoader bitmapLoader = ImageLoader.getInstance();
        String imageUrl = adItem.getImageUrl();
        // Image options are created lazily on first use and then shared
        if (loader.imageOptions == null) {
          // RGB_565 stores each pixel in 2 bytes instead of 4, and the options object is kept on
          // the loader so later loads reuse it.
          loader.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
              .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        bitmapLoader.loadImage(imageUrl, imageSize, loader.imageOptions,
            new DialogBitmapListener(loader, adType, adItem));
      }
    }
  }

  @Override public void onAdClicked() {
    Logger.debug("LargeAdLoader", "loadDialogAd onAdClicked...");
    String adTypeName = adType.toString();
    // Types are matched by their string names; a type outside these four logs no click event.
    if (AdConfig.AdType.MEMORY_BANNER.toString().equals(adTypeName)) {
      Analytics.logEvent("adclick", "boostad_cli");
    } else if (AdConfig.AdType.JUNK_BANNER.toString().equals(adTypeName)) {
      Analytics.logEvent("adclick", "cleanad_cli");
    } else if (AdConfig.AdType.POWER_BANNER.toString().equals(adTypeName)) {
      Analytics.logEvent("adclick", "powercleanad_cli");
    } else if (AdConfig.AdType.SMS_BANNER.toString().equals(adTypeName)) {
      Analytics.logEvent("adclick", "callad_cli");
    }
  }
}
