package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.feature.settings.SettingsActivity;

/**
 * Opens settings, then closes the drawer like the battery tile.
 */
final class SettingsClickListener implements View.OnClickListener {
    final TopActivity topActivity;

    SettingsClickListener(TopActivity topActivity) {
      this.topActivity = topActivity;
    }

    @Override public final void onClick(View v) {
      SettingsActivity.start(topActivity);
      new CloseDrawerTask(topActivity).run();
    }
  }
