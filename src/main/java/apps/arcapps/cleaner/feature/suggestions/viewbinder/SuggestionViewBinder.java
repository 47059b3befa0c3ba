/*
 * Fills a suggestion row's icon, title, description and action label from a Suggestion, then sets
 * a row click listener that passes that same suggestion to the listener given at construction.
 */
package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.suggestions.Suggestion;

/**
 * Fills a suggestion row; a tap goes to the listener.
 */
public final class SuggestionViewBinder {
  private final SuggestionActionListener listener;

  public SuggestionViewBinder(SuggestionActionListener listener) {
    this.listener = listener;
  }

  public void bind(View view, final Suggestion suggestion) {
    ((ImageView) view.findViewById(R.id.suggestion_icon)).setImageResource(suggestion.icon);
    ((TextView) view.findViewById(R.id.suggestion_title)).setText(suggestion.title);
    ((TextView) view.findViewById(R.id.suggestion_desc)).setText(suggestion.description);
    TextView action = (TextView) view.findViewById(R.id.suggestion_action);
    // A null action falls back to the get-it label, as for a BatterySaverSuggestion, whose
    // constructor passes null for the action.
    if (suggestion.action != null) {
      action.setText(suggestion.action);
    } else {
      action.setText(R.string.get_it);
    }
    // A new listener is set on each bind, so a recycled view reports the suggestion it was last
    // bound to.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onSuggestionClicked(suggestion);
      }
    });
  }

  public interface SuggestionActionListener {
    void onSuggestionClicked(Suggestion suggestion);
  }
}
