/*
 * A single-offer screen: onCreate fills the shared list layout with the battery saver title and
 * description and shows a get-it button, and a click on that button opens the store page for one
 * fixed package name.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.promo.DefaultAdHelper;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Offers the battery saver app's store page.
 */
public class BatterySaverSuggestionActivity extends BaseActivity implements View.OnClickListener {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    setUpToolbar(R.string.feature_suggestions_title_battery_saver, R.string.toolbar_common_manager);
    ((TextView) findViewById(R.id.message)).setText(R.string.feature_suggestions_desc_battery_saver);
    TextView button = (TextView) findViewById(R.id.action_button);
    button.setText(R.string.get_it);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // The package name is written here and is not taken from a BatterySaverSuggestion.
    DefaultAdHelper.openStorePage("com.arcapps.battery");
  }
}
