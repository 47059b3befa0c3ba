package apps.arcapps.cleaner.ui;

import android.view.View;

import com.trigtech.update.UpdateChecker;

/**
 * Only starts an update check. Unlike the other home listeners, it never closes the drawer.
 */
final class UpdateClickListener implements View.OnClickListener {
    final TopActivity topActivity;

    UpdateClickListener(TopActivity topActivity) {
      this.topActivity = topActivity;
    }

    @Override public final void onClick(View v) {
      UpdateChecker.checkForUpdate();
    }
  }
