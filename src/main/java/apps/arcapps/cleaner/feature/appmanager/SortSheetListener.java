/*
 * Turns the tapped sheet item into a new sort order on the activity. Any value matching none of
 * the three ids leaves the order unchanged.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.DialogInterface;

import apps.arcapps.cleaner.R;

/**
 * Turns the tapped sort item into the app lists' order.
 */
final class SortSheetListener implements DialogInterface.OnClickListener {
    final AppManagerActivity activity;

    SortSheetListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // which is compared with view ids, not list positions.
        if (which == R.id.sort_by_size) {
            activity.changeSortType(AppSortType.SORT_BY_SIZE);
        } else if (which == R.id.sort_by_date) {
            activity.changeSortType(AppSortType.SORT_BY_DATE);
        } else if (which == R.id.sort_by_name) {
            activity.changeSortType(AppSortType.SORT_BY_NAME);
        }
    }
}
