package apps.arcapps.cleaner;

import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.ad.promo.BusinessAdManager;

/**
 * Starts the ad SDKs and loads the stored house banners a moment after the app starts.
 */
final class DelayedInitRunnable implements Runnable {
  final App app;

  DelayedInitRunnable(App app) {
    this.app = app;
  }

  @Override public void run() {
    AdManager.getInstance().initSdks();
    BusinessAdManager.getInstance().load(null);
  }
}
