/*
 * Final step of a dialog ad load: once the ad image has been fetched, it pairs the bitmap with the
 * ad item and stores the result in the loader's map under its ad type. From then on,
 * DialogAdLoader.getAd returns it.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

final class DialogBitmapListener extends SimpleImageLoadingListener {

  final DialogAdLoader loader;
  final AdConfig.AdType adType;
  final AdItem adItem;

  DialogBitmapListener(DialogAdLoader loader, AdConfig.AdType adType, AdItem adItem) {
    this.loader = loader;
    this.adType = adType;
    this.adItem = adItem;
  }

  @Override public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    Logger.debug("LargeAdLoader", "loadDialogBitmaps banner: %s", loadedImage);
    // A null bitmap stores nothing; a non-null one replaces any ad already held for this type.
    if (loadedImage != null) {
      loader.loadedAds.put(adType, new LoadedDialogAd(adType, adItem, loadedImage));
    }
  }
}
