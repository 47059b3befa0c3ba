/*
 * A mutable holder for a dialog ad that is ready to show: its type, its ad data and the fetched
 * bitmap, built by DialogBitmapListener.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.graphics.Bitmap;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;

public final class LoadedDialogAd {

  public AdItem adData;
  public Bitmap bitmap;
  public AdConfig.AdType adType;

  public LoadedDialogAd(AdConfig.AdType type, AdItem adData, Bitmap bitmap) {
    this.adData = adData;
    this.bitmap = bitmap;
    adType = type;
  }
}
