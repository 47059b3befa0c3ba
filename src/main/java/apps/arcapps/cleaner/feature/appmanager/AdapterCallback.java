package apps.arcapps.cleaner.feature.appmanager;

import apps.arcapps.cleaner.feature.appmanager.adapter.AppPagerAdapter;

/**
 * Shows a page's action view once its fragment is ready, when it is the current page.
 */
final class AdapterCallback implements AppPagerAdapter.Callback {
    final AppManagerActivity activity;

    AdapterCallback(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFragmentReady(int position) {
        if (activity.mViewPager.getCurrentItem() == position) {
            activity.showFragmentActionView(position);
        }
    }
}
