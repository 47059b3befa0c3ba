/*
 * An immutable value for one suggestion row: a tag naming the feature it opens, display texts, an
 * optional action label and an icon resource.
 */
package apps.arcapps.cleaner.feature.suggestions;

/**
 * A feature offered on a result screen.
 */
public class Suggestion {
  public final SuggestionTag tag;
  public final String title;
  public final String description;
  public final String action;
  public final int icon;

  public Suggestion(SuggestionTag tag, String title, String description, String action, int icon) {
    this.tag = tag;
    this.title = title;
    this.description = description;
    this.action = action;
    this.icon = icon;
  }

  /**
   * Feature keys; SuggestionClickHandler passes the tag to launchFeature, and a subclass may leave
   * it null.
   */
  public enum SuggestionTag {
    POWER_BOOST, JUNK_CLEAN, GAME_BOOST, APP_MANAGER, CALL_SMS, QUIET_NOTIFICATION, WIDGET,
    HISTORY_CLEAN
  }
}
