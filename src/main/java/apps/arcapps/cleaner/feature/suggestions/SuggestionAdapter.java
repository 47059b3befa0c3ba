/*
 * RecyclerView adapter over a mixed list of rows: each Suggestion uses the suggestion layout and
 * SuggestionViewBinder, and every other row uses the banner layout and AdBannerViewBinder. The
 * list is held as given, so the caller must call a notify method after changing it.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.promo.BannerAd;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.AdBannerViewBinder;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.SuggestionViewBinder;

import java.util.List;

/**
 * The result list: dialog ad, house banner and suggestions, in the given order.
 */
final class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_BANNER = 0;
  private static final int TYPE_SUGGESTION = 1;
  /**
   * Rows may be Suggestion, BannerAd or LoadedDialogAd objects.
   */
  private final List<Object> rows;
  private final AdBannerViewBinder bannerBinder;
  private final SuggestionViewBinder suggestionBinder;

  SuggestionAdapter(List<Object> rows, AdBannerViewBinder.AdBannerListener adListener,
      SuggestionViewBinder.SuggestionActionListener actionListener) {
    this.rows = rows;
    bannerBinder = new AdBannerViewBinder(adListener);
    suggestionBinder = new SuggestionViewBinder(actionListener);
  }

  @Override public int getItemViewType(int position) {
    // Only Suggestion rows get TYPE_SUGGESTION; BannerAd, LoadedDialogAd and any other object
    // share TYPE_BANNER, so both ad kinds reuse one layout.
    return rows.get(position) instanceof Suggestion ? TYPE_SUGGESTION : TYPE_BANNER;
  }

  @Override public int getItemCount() {
    return rows.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it adds
    // nothing beyond holding the inflated view.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
        viewType == TYPE_SUGGESTION ? R.layout.item_suggestion : R.layout.item_suggestion_banner,
        parent, false)) {
    };
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Object row = rows.get(position);
    if (row instanceof Suggestion) {
      suggestionBinder.bind(holder.itemView, (Suggestion) row);
    } else if (row instanceof BannerAd) {
      bannerBinder.bind(holder.itemView, (BannerAd) row);
    } else if (row instanceof LoadedDialogAd) {
      bannerBinder.bind(holder.itemView, (LoadedDialogAd) row);
    }
  }
}
