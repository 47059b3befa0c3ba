/*
 * Keeps one process-wide DialogAdLoader that prepares dialog ads ahead of time, one per ad type.
 * reloadAd starts a load through AdManager only when that type is enabled in AdConfig.
 * DialogAdListener and DialogBitmapListener then fill loadedAds once the ad image has been
 * fetched. getAd reads that map, removeAd releases the ad and clears its entry, and showAd
 * delegates the display to AdManager and logs a show event.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.support.v4.util.ArrayMap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.imageloader.DisplayImageOptions;

public final class DialogAdLoader {

  private static DialogAdLoader instance = new DialogAdLoader();
  /**
   * Built lazily by DialogAdListener on the first successful load and shared by every load after
   * it.
   */
  DisplayImageOptions imageOptions;
  /**
   * Holds at most one ready ad per type; a later successful load for the same type replaces the
   * earlier entry.
   */
  ArrayMap<AdConfig.AdType, LoadedDialogAd> loadedAds = new ArrayMap<>();

  public static DialogAdLoader getInstance() {
    return instance;
  }

  public final void reloadAd(AdConfig.AdType adtype) {
    boolean isAdEnable = AdConfig.isAdTypeEnabled(adtype);
    Logger.debug("LargeAdLoader", "reloadAd is banner ad enable: %s", isAdEnable);
    // For a disabled type no load starts, so getAd keeps returning the current entry, or null if
    // there is none.
    if (isAdEnable) {
      Logger.debug("LargeAdLoader", "start dialog load ad.");
      AdManager.getInstance().loadAd(adtype, new DialogAdListener(this, adtype));
    }
  }

  public final void removeAd(AdConfig.AdType adtype) {
    AdManager.getInstance().releaseAd(adtype);
    loadedAds.remove(adtype);
  }

  public final void showAd(AdConfig.AdType adtype, View container) {
    AdManager.getInstance().showAd(adtype, container);

    String adtypeName = adtype.toString();
    if (AdConfig.AdType.MEMORY_BANNER.toString().equals(adtypeName)) {
      Analytics.logEvent("adclick", "boostad_show");
    } else if (AdConfig.AdType.JUNK_BANNER.toString().equals(adtypeName)) {
      Analytics.logEvent("adclick", "cleanad_show");
    } else if (AdConfig.AdType.POWER_BANNER.toString().equals(adtypeName)) {
      Analytics.logEvent("adclick", "powercleanad_show");
    } else if (AdConfig.AdType.SMS_BANNER.toString().equals(adtypeName)) {
      Analytics.logEvent("adclick", "callad_show");
    }
  }

  /**
   * Returns null until an image load for this type has completed, and again after removeAd.
   */
  public final LoadedDialogAd getAd(AdConfig.AdType adtype) {
    return loadedAds.get(adtype);
  }
}
