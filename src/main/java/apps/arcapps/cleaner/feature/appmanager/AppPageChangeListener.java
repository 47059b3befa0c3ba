package apps.arcapps.cleaner.feature.appmanager;

import android.support.v4.view.ViewPager;

/**
 * Shows the selected page's action view and tells the page it was selected.
 */
final class AppPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AppManagerActivity activity;

    AppPageChangeListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override public final void onPageSelected(int position) {
        activity.showFragmentActionView(position);
        activity.notifyFragmentSelected(position);
    }
}
