/*
 * Closes all open drawers of the activity's drawerLayout. The drawer click listeners post it with
 * a 200 ms delay.
 */
package apps.arcapps.cleaner.ui;

final class CloseDrawerTask implements Runnable {
    final TopActivity activity;

    CloseDrawerTask(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.drawerLayout.closeDrawers();
    }
}
