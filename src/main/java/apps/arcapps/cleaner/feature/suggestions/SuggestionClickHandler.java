/*
 * Routes suggestion taps: a BatterySaverSuggestion opens the store page for its package, and any
 * other suggestion launches its feature by tag through the fragment.
 */
package apps.arcapps.cleaner.feature.suggestions;

import apps.arcapps.cleaner.ad.promo.DefaultAdHelper;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.SuggestionViewBinder;

/**
 * A suggestion's tap opens its feature, or the store page of a suggested app.
 */
final class SuggestionClickHandler implements SuggestionViewBinder.SuggestionActionListener {
  final FeatureSuggestionsFragment fragment;

  SuggestionClickHandler(FeatureSuggestionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onSuggestionClicked(Suggestion suggestion) {
    if (suggestion instanceof BatterySaverSuggestion) {
      DefaultAdHelper.openStorePage(((BatterySaverSuggestion) suggestion).packageName);
    } else if (fragment.getActivity() != null) {
      FeatureSuggestionsFragment.launchFeature(fragment, suggestion.tag, fragment.getActivity());
    }
  }
}
