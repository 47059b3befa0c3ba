/*
 * Drawer click handler that opens the about screen, then posts a CloseDrawerTask on the shared
 * handler to close the drawer 200 ms later.
 */
package apps.arcapps.cleaner.ui;

import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.feature.more.AboutActivity;

final class AboutClickListener implements View.OnClickListener {
    final TopActivity activity;

    AboutClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.start(activity);
        TaskExecutor.getHandler().postDelayed(new CloseDrawerTask(activity), 200);
    }
}
