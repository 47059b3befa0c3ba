/*
 * Hosts the settings screen: onCreate sets up the shared layout and toolbar, then puts a
 * SettingsFragment into the content frame, and that fragment builds its entries from the
 * preferences XML resource.
 */
package apps.arcapps.cleaner.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Shows the settings of preferences.xml.
 */
public class SettingsActivity extends BaseActivity {
  public static void start(Context context) {
    context.startActivity(new Intent(context, SettingsActivity.class));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    setUpToolbar(R.string.settings, R.string.toolbar_common_manager);
    // Only on a fresh start; after recreation the fragment manager restores the previous fragment
    // itself, so a replace here would throw it away for a new one.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .replace(R.id.content_frame, new SettingsFragment()).commit();
    }
  }

  public static class SettingsFragment extends PreferenceFragment {
    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.preferences);
    }
  }
}
