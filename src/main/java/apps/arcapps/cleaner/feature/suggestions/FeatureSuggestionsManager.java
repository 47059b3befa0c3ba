/*
 * Decides which feature suggestions appear after each kind of task screen, and in what order. The
 * constructor reads two flags once. One shows quiet notifications only when the feature is
 * supported and not yet turned on. The other shows the widget only when its preference is off.
 * getSuggestions then builds a new list for the given screen type, skips the optional entries
 * whose flag is off, and leaves out the screen's own feature. Each helper builds one Suggestion
 * from string and drawable resources.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.content.Context;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.utils.FeatureSupportUtils;

import java.util.ArrayList;
import java.util.List;

public final class FeatureSuggestionsManager {

  /**
   * True only if the device supports quiet notifications and the user has not enabled them yet.
   */
  private boolean showQuietNotification;
  private boolean showWidget;

  /**
   * The flags are captured here and not refreshed, so a manager kept past a preference change
   * still reflects the old values.
   */
  public FeatureSuggestionsManager() {
    this.showQuietNotification =
        FeatureSupportUtils.isQuietNotificationSupported() && !GlobalPreferences.INSTANCE
            .getBoolean("quiet_notifications_enabled",false);
    this.showWidget = !GlobalPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false);
  }

  /**
   * Returns a new list on each call; the capacity of 5 is only the starting size, and the list
   * grows as entries are added.
   */
  public final List<Suggestion> getSuggestions(ScreenType screenType, Context context) {
    List<Suggestion> suggestions;
    switch (screenType) {
      case JUNK:
        // With both flags on, JUNK gives six entries: quiet notification, power boost, widget,
        // game boost, call/SMS and app manager. With both flags off it gives four.
        suggestions = new ArrayList<>(5);
        if (showQuietNotification) {
          suggestions.add(createQuietNotificationSuggestion(context));
        }
        suggestions.add(createPowerBoostSuggestion(context));
        if (showWidget) {
          suggestions.add(createWidgetSuggestion(context));
        }
        suggestions.add(createGameBoostSuggestion(context));
        suggestions.add(createCallSmsSuggestion(context));
        suggestions.add(createAppManagerSuggestion(context));
        break;
      case POWER_BOOST:
        suggestions = new ArrayList<>(5);
        if (showQuietNotification) {
          suggestions.add(createQuietNotificationSuggestion(context));
        }
        // Junk cleaning takes the place of power boost here, and app manager comes before game
        // boost.
        suggestions.add(createJunkSuggestion(context));
        if (showWidget) {
          suggestions.add(createWidgetSuggestion(context));
        }
        suggestions.add(createAppManagerSuggestion(context));
        suggestions.add(createGameBoostSuggestion(context));
        suggestions.add(createCallSmsSuggestion(context));
        break;
      case MEMORY:
        // MEMORY offers both power boost and junk cleaning, so with both flags on it returns seven
        // entries.
        suggestions = new ArrayList<>(5);
        if (showQuietNotification) {
          suggestions.add(createQuietNotificationSuggestion(context));
        }
        suggestions.add(createPowerBoostSuggestion(context));
        suggestions.add(createJunkSuggestion(context));
        if (showWidget) {
          suggestions.add(createWidgetSuggestion(context));
        }
        suggestions.add(createGameBoostSuggestion(context));
        suggestions.add(createCallSmsSuggestion(context));
        suggestions.add(createAppManagerSuggestion(context));
        break;
      case CALL_SMS:
        suggestions = new ArrayList<>(5);
        // CALL_SMS is the only screen that offers history cleaning, and it comes first. The
        // optional entries are placed at the end here instead of the start.
        suggestions.add(
            new Suggestion(Suggestion.SuggestionTag.HISTORY_CLEAN,
                context.getString(R.string.feature_suggestions_title_history_clean),
                context.getString(R.string.feature_suggestions_desc_history_clean),
                context.getString(R.string.feature_suggestions_history_clean),
                R.drawable.icon_complete_historyclean));
        suggestions.add(createJunkSuggestion(context));
        suggestions.add(createAppManagerSuggestion(context));
        if (showQuietNotification) {
          suggestions.add(createQuietNotificationSuggestion(context));
        }
        if (showWidget) {
          suggestions.add(createWidgetSuggestion(context));
        }
        break;
      default:
        // A null screenType throws a NullPointerException at the switch instead of reaching this
        // branch.
        throw new IllegalArgumentException(
            "Screen '" + screenType.name() + "' not supported.");
    }
    return suggestions;
  }

  /**
   * The helpers differ only in the tag, the title, description and action strings, and the icon.
   */
  private static Suggestion createJunkSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.JUNK_CLEAN,
        context.getString(R.string.feature_suggestions_title_junk),
        context.getString(R.string.feature_suggestions_desc_junk),
        context.getString(R.string.feature_suggestions_action_junk),
        R.drawable.icon_complete_junkclean);
  }

  private static Suggestion createGameBoostSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.GAME_BOOST,
        context.getString(R.string.feature_suggestions_title_game),
        context.getString(R.string.feature_suggestions_desc_game),
        context.getString(R.string.feature_suggestions_action_game),
        R.drawable.icon_complete_gamebooster);
  }

  private static Suggestion createAppManagerSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.APP_MANAGER,
        context.getString(R.string.feature_suggestions_title_app_mgr),
        context.getString(R.string.feature_suggestions_desc_app_mgr),
        context.getString(R.string.feature_suggestions_action_app_mgr),
        R.drawable.icon_complete_appmanager);
  }

  private static Suggestion createCallSmsSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.CALL_SMS,
        context.getString(R.string.feature_suggestions_title_call_and_sms),
        context.getString(R.string.feature_suggestions_desc_call_and_sms),
        context.getString(R.string.feature_suggestions_action_call_and_sms),
        R.drawable.icon_complete_callsms);
  }

  private static Suggestion createQuietNotificationSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.QUIET_NOTIFICATION,
        context.getString(R.string.feature_suggestions_title_quiet_notification),
        context.getString(R.string.feature_suggestions_desc_quiet_notification),
        context.getString(R.string.feature_suggestions_action_quiet_notification),
        R.drawable.icon_complete_mutenotification);
  }

  private static Suggestion createPowerBoostSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.POWER_BOOST,
        context.getString(R.string.feature_suggestions_title_power_boost),
        context.getString(R.string.feature_suggestions_desc_power_boost),
        context.getString(R.string.feature_suggestions_action_power_boost),
        R.drawable.icon_complete_powerboost);
  }

  private static Suggestion createWidgetSuggestion(Context context) {
    return new Suggestion(Suggestion.SuggestionTag.WIDGET,
        context.getString(R.string.feature_suggestions_title_widget),
        context.getString(R.string.feature_suggestions_desc_widget),
        context.getString(R.string.feature_suggestions_action_widget),
        R.drawable.icon_complete_widget);
  }

  /**
   * These four values are the screen types getSuggestions handles; each value also decides the
   * banner type chosen in FeatureSuggestionsFragment.
   */
  public enum ScreenType {
    MEMORY, JUNK, POWER_BOOST, CALL_SMS
  }
}
