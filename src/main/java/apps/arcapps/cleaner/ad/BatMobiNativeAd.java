/*
 * Loads native ads through the Sun SDK, with one placement id for each ad type. fetch requests a
 * native ad with 1200x627 creatives; when several ads come back, one is picked at random and
 * cached for thirty minutes. bind registers the view with the SDK. A failed or empty load asks
 * AdManager to serve the same type and listener with index 1, falling back to a failure result. A
 * click or a release clears the cached ad, but only release also calls clean on the native ad.
 */
package apps.arcapps.cleaner.ad;

import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.log.Logger;

import com.sun.Ad;
import com.sun.AdError;
import com.sun.IAdListener;
import com.sun.SunAdBuild;
import com.sun.SunAdType;
import com.sun.SunNativeAd;
import com.sun.SunmobiLib;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class BatMobiNativeAd extends AdLoader implements IAdListener {

  /**
   * Covers all ten ad types; fetch reads adObject as the placement id string.
   */
  private static HashMap<AdConfig.AdType, String> unitIds;

  static {
    unitIds = new HashMap<>();
    unitIds.put(AdConfig.AdType.MEMORY_BANNER, "YOUR_MEMORY_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.JUNK_BANNER, "YOUR_JUNK_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.POWER_BANNER, "YOUR_POWER_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.HISTORY_BANNER, "YOUR_HISTORY_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.SMS_BANNER, "YOUR_SMS_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.GAME_APP, "YOUR_GAME_APP_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.CHARGE_BANNER, "YOUR_CHARGE_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.HOME_DIALOG, "YOUR_HOME_DIALOG_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.CALL_LIST_BANNER, "YOUR_CALL_LIST_BANNER_PLACEMENT_ID");
    unitIds.put(AdConfig.AdType.GAME_BANNER, "YOUR_GAME_BANNER_PLACEMENT_ID");
  }

  @Override protected final Object createAd(AdConfig.AdType adType) {
    return unitIds.get(adType);
  }

  private SunNativeAd nativeAd;
  private Ad ad;
  private boolean loading;
  private long loadedAt;
  private Random random = new Random();

  /**
   * clean is called only on release; the click path drops the references without it.
   */
  private void resetState(boolean clearListener) {
    if (nativeAd != null && clearListener) {
      nativeAd.clean();
    }
    nativeAd = null;
    ad = null;
    loading = false;
    loadedAt = 0;
  }

  protected BatMobiNativeAd(AdConfig.AdType adType) {
    super(adType);
  }

  @Override protected final void fetch() {
    if (!loading) {
      if (nativeAd != null) {
        final long delta = System.currentTimeMillis() - loadedAt;
        // The same thirty-minute window as the other loader: 1,800,000 ms, and a non-positive
        // delta forces a reload.
        if (delta > 0 && delta < 30 * 60 * 1000) {
          if (listener != null) {
            listener.onResult(true, new AdItem(ad));
          }
          return;
        }
      }
      loading = true;
      // The builder receives this loader as listener, so results arrive in onAdLoadFinish or
      // onAdError.
      final SunAdBuild.Builder builder = new SunAdBuild.Builder(
          App.getInstance(), (String) adObject, SunAdType.NATIVE.getType(), this);
      //适用不同尺寸的素材 此处以1200*627为例
      builder.setCreatives("1200x627");
      SunmobiLib.load(builder.build());
    }
  }

  @Override protected final void bind(View view) {
    // Both the SDK object and the chosen ad are needed to register the view.
    if (nativeAd != null && ad != null) {
      nativeAd.registerView(view, ad);
    }
  }

  @Override public final void release() {
    super.release();
    resetState(true);
  }

  @Override public final void onAdLoadFinish(Object adObject) {
    loading = false;
    boolean success = false;
    // A result that is not a SunNativeAd, or that has a null or empty ad list, leaves success
    // false and goes to the error path.
    if (adObject instanceof SunNativeAd) {
      nativeAd = (SunNativeAd) adObject;
      final List<Ad> adList = nativeAd.getAds();
      if (adList != null) {
        final int count = adList.size();
        if (count > 0) {
          // One ad is drawn at random from several, e.g. three ads give nextInt(3), an index from
          // 0 to 2.
          ad = adList.get(count > 1 ? random.nextInt(count) : 0);
          success = true;
        }
      }
    }
    if (success) {
      // The cache timestamp is set only on success, so the freshness check in fetch applies only
      // to loaded ads.
      loadedAt = System.currentTimeMillis();
      if (listener != null) {
        listener.onResult(true, new AdItem(ad));
        Logger.info("BatMobiNativeAd", "onAdLoadSucceeded");
      } else {
        if (ad != null) {
          final AdItem item = new AdItem(ad);
          final AdManager am = AdManager.getInstance();
          am.preloadImage(item.getIconUrl());
          am.preloadImage(item.getImageUrl());
        }
        Logger.info("BatMobiNativeAd", "onAdLoadSucceeded-cache");
      }
    } else {
      // Passing null runs the shared failure handling without the SDK error log line.
      onAdError(null);
    }
    Logger.debug("BatMobiNativeAd", "onAdLoadFinish");
  }

  @Override public final void onAdShowed() {

  }

  @Override public final void onAdError(AdError adError) {
    loading = false;
    nativeAd = null;
    ad = null;
    loadedAt = 0;
    if (listener != null) {
      // Index 1 here against 0 in the Arrkii loader; if AdManager accepts, the listener is handed
      // over and dropped here.
      if (AdManager.getInstance().requestAd(adType, listener, 1)) {
        Logger.info("BatMobiNativeAd", "try next");
        listener = null;
      } else {
        listener.onResult(false, null);
      }
    }
    if (adError != null) {
      Logger.debug("BatMobiNativeAd", "BatMobiNativeAd[" + adObject + "]: onError() ,"
          + "msg: " + adError.getMsg());
    }
  }

  @Override public final void onAdClosed() {

  }

  @Override public final void onAdClicked() {
    // Drops the clicked ad so the next fetch loads a new one.
    resetState(false);
    if (listener != null) {
      listener.onAdClicked();
    }
  }
}
