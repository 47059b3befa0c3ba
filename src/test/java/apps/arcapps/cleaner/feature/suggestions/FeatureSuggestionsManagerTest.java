/*
 * Checks FeatureSuggestionsManager's suggestion order on four screens. The quiet-notification and
 * widget rows appear only when their preference flags are false.
 */
package apps.arcapps.cleaner.feature.suggestions;

import static org.junit.Assert.assertEquals;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager.ScreenType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureSuggestionsManagerTest {
  /**
   * Sets both flags in GlobalPreferences before asking for suggestions and joins the tag names
   * with commas, so that a whole order compares as one string.
   */
  private String order(ScreenType type, boolean quietOn, boolean widgetOn) {
    GlobalPreferences.INSTANCE.putBoolean("quiet_notifications_enabled", quietOn);
    GlobalPreferences.INSTANCE.putBoolean("pref_key_toggle_widget", widgetOn);
    List<String> tags = new ArrayList<>();
    for (Suggestion s : new FeatureSuggestionsManager().getSuggestions(type, App.getInstance())) {
      tags.add(s.tag.name());
    }
    return String.join(",", tags);
  }

  @Test public void eachScreenHasItsOrderAndTheFlagsAddTheirRows() {
    // With both flags true, the CALL_SMS list leaves out QUIET_NOTIFICATION and WIDGET; with both
    // false they are appended at the end.
    assertEquals("HISTORY_CLEAN,JUNK_CLEAN,APP_MANAGER", order(ScreenType.CALL_SMS, true, true));
    assertEquals("HISTORY_CLEAN,JUNK_CLEAN,APP_MANAGER,QUIET_NOTIFICATION,WIDGET",
        order(ScreenType.CALL_SMS, false, false));
    assertEquals("QUIET_NOTIFICATION,POWER_BOOST,WIDGET,GAME_BOOST,CALL_SMS,APP_MANAGER",
        order(ScreenType.JUNK, false, false));
    // POWER_BOOST with both flags true leaves out the two flag rows and never lists itself.
    assertEquals("JUNK_CLEAN,APP_MANAGER,GAME_BOOST,CALL_SMS",
        order(ScreenType.POWER_BOOST, true, true));
    assertEquals("QUIET_NOTIFICATION,POWER_BOOST,JUNK_CLEAN,WIDGET,GAME_BOOST,CALL_SMS,APP_MANAGER",
        order(ScreenType.MEMORY, false, false));
  }
}
