/*
 * A screen that toggles one boolean preference: onCreate wires the action button and shows the
 * current state, and each click flips the stored value and redraws the message and button label
 * from it.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Quiet notifications: turns the "quiet_notifications_enabled" setting on and off.
 */
public class AppNotificationActivity extends BaseActivity implements View.OnClickListener {
  /**
   * The preference key this screen reads and writes; an absent value counts as off.
   */
  private static final String KEY = "quiet_notifications_enabled";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    setUpToolbar(R.string.quiet_notifications, R.string.toolbar_common_manager);
    findViewById(R.id.action_button).setOnClickListener(this);
    showState();
  }

  private void showState() {
    boolean enabled = GlobalPreferences.INSTANCE.getBoolean(KEY, false);
    ((TextView) findViewById(R.id.message)).setText(
        enabled ? R.string.quiet_notifications_on : R.string.quiet_notifications_off);
    Button button = (Button) findViewById(R.id.action_button);
    button.setText(enabled ? R.string.turn_off : R.string.turn_on);
    button.setVisibility(View.VISIBLE);
  }

  @Override public void onClick(View v) {
    // Reads the current value and stores its negation, so the state shown afterwards comes from
    // storage, not from a field.
    GlobalPreferences.INSTANCE.putBoolean(KEY, !GlobalPreferences.INSTANCE.getBoolean(KEY, false));
    showState();
  }
}
