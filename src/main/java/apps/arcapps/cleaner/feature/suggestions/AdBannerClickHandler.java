/*
 * Handles house banner taps in the suggestions list by running the banner's own click action.
 */
package apps.arcapps.cleaner.feature.suggestions;

import apps.arcapps.cleaner.ad.promo.BannerAd;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.AdBannerViewBinder;

/**
 * A house banner's tap runs its click action.
 */
final class AdBannerClickHandler implements AdBannerViewBinder.AdBannerListener {
  final FeatureSuggestionsFragment fragment;

  AdBannerClickHandler(FeatureSuggestionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onBannerClicked(BannerAd ad) {
    // A banner with no click action does nothing on tap.
    if (ad.clickAction != null) {
      ad.clickAction.onClick();
    }
  }
}
