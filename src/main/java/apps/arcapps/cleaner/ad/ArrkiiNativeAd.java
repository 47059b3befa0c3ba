/*
 * Loads native ads through the Arrkii SDK. fetch preloads one campaign, keeps it for thirty
 * minutes and hands it to the listener as an AdItem; bind makes the view clickable and routes taps
 * to the SDK's clickAd. On a failed load, AdManager is asked to serve the same type and listener
 * with index 0; otherwise a failure result is sent. A click clears the cached campaign, and
 * release also detaches the view's click listener.
 */
package apps.arcapps.cleaner.ad;

import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.log.Logger;

import com.arrkii.nativesdk.AdListener;
import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.ClickListener;
import com.arrkii.nativesdk.SDK;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ArrkiiNativeAd extends AdLoader implements View
    .OnClickListener, AdListener, ClickListener {

  /**
   * Returns no per-type object; fetch uses fixed SDK ids instead.
   */
  @Override protected final Object createAd(AdConfig.AdType adType) {
    return null;
  }

  private Campaign campaign;
  private boolean loading;
  private long loadedAt;
  private WeakReference<View> adView;

  /**
   * With clearListener true the bound view loses its click listener; with false only the cached
   * campaign and load state are cleared.
   */
  private void resetState(boolean clearListener) {
    if (adView != null && clearListener) {
      final View iv = adView.get();
      if (iv != null) {
        iv.setOnClickListener(null);
      }
      adView.clear();
    }
    campaign = null;
    loading = false;
    loadedAt = 0;
  }

  protected ArrkiiNativeAd(AdConfig.AdType adType) {
    super(adType);
  }

  @Override protected final void fetch() {
    if (!loading) {
      if (campaign != null) {
        final long delta = System.currentTimeMillis() - loadedAt;
        // A campaign younger than 30 * 60 * 1000 = 1,800,000 ms is reused, e.g. one loaded ten
        // minutes ago (delta 600,000); a delta of zero or less, as after a clock change, forces a
        // reload.
        if (delta > 0 && delta < 30 * 60 * 1000) {
          if (listener != null) {
            listener.onResult(true, new AdItem(campaign));
          }
          return;
        }
      }
      // Blocks a second preload until onPreLoadFinish or onLoadFailed clears the flag.
      loading = true;
      SDK.getInstance(App.getInstance()).preLoadAd("YOUR_SDK_APP_ID", "YOUR_SDK_KEY", null, this);
    }
  }

  @Override protected final void bind(View view) {
    if (campaign != null) {
      view.setClickable(true);
      view.setOnClickListener(this);
      // Held weakly so this loader does not keep the view alive.
      adView = new WeakReference<>(view);
    }
  }

  @Override public final void release() {
    super.release();
    resetState(true);
  }

  @Override public final void onClick(View v) {
    // A click clears the campaign but keeps this listener; later taps wait for the next ad.
    if (campaign != null) {
      SDK.getInstance(App.getInstance()).clickAd(campaign, true, this);
    }
  }

  @Override public final void onLoadFinish(List<Campaign> campaigns) {

  }

  @Override public final void onPreLoadFinish(Campaign campaign) {
    loading = false;
    if (campaign == null) {
      onLoadFailed(null);
    } else {
      this.campaign = campaign;
      this.loadedAt = System.currentTimeMillis();
      if (listener != null) {
        listener.onResult(true, new AdItem(campaign));
        Logger.info("ArrkiiNativeAd", "onAdLoadSucceeded");
      } else {
        // With no listener waiting, the campaign is only cached, and its icon and main image are
        // preloaded so a later fetch can show them quickly.
        if (this.campaign != null) {
          final AdItem ad = new AdItem(this.campaign);
          final AdManager am = AdManager.getInstance();
          am.preloadImage(ad.getIconUrl());
          am.preloadImage(ad.getImageUrl());
        }
        Logger.info("ArrkiiNativeAd", "onAdLoadSucceeded-cache");
      }
    }
  }

  @Override public final void onLoadFailed(String msg) {
    loading = false;
    campaign = null;
    loadedAt = 0;
    if (listener != null) {
      // If AdManager takes the request with index 0, the listener is handed over and dropped here
      // so it gets no second result; otherwise it receives a failure.
      if (AdManager.getInstance().requestAd(adType, listener, 0)) {
        Logger.info("ArrkiiNativeAd", "try next");
        listener = null;
      } else {
        listener.onResult(false, null);
      }
    }
    Logger.debug("ArrkiiNativeAd",
        "ArrkiiNativeAd[" + adObject + "]: onError() ," + "msg: " + msg);
  }

  @Override public final void onAdClickFailed(Campaign campaign, String s) {

  }

  @Override public final void onAdClicked(Campaign campaign, String s, int i) {
    // Clearing the campaign makes the next fetch load a fresh ad instead of reusing the clicked
    // one.
    resetState(false);
    if (listener != null) {
      listener.onAdClicked();
    }
  }
}
