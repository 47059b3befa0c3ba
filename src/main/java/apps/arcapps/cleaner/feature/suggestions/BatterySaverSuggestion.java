package apps.arcapps.cleaner.feature.suggestions;

/**
 * Offers another app; a tap opens its store page.
 */
public class BatterySaverSuggestion extends Suggestion {
  public final String packageName;

  public BatterySaverSuggestion(String packageName, String title, String description, int icon) {
    super(null, title, description, null, icon);
    this.packageName = packageName;
  }
}
