package apps.arcapps.cleaner.feature.callsms;

import android.view.View;

/**
 * The clean button: asks for the missing permissions first, else cleans the selected types.
 */
final class ActionClickListener implements View.OnClickListener {
    final CallSmsActivity activity;

    ActionClickListener(CallSmsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        // Makes onRequestPermissionsResult resume the clean.
        activity.pendingAfterPermission = true;
        if (!activity.requestPermissionsIfNeeded()) {
            activity.cleanSelected(activity.adapter.getSelectedTypes());
        }
    }
}
