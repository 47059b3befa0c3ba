package apps.arcapps.cleaner.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

final class DrawerStateListener implements DrawerLayout.DrawerListener {
    final TopActivity activity;

    DrawerStateListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // The first drawer open clears the new-feature mark. It stores 0 so later launches skip
        // it, and sets the plain drawer icon.
        if (activity.newFeatureShown) {
            GlobalPreferences.INSTANCE.put("navigation_drawer_new_feature", 0);
            activity.newFeatureShown = false;
            activity.toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(activity, R.drawable.icon_header_drawer));
            activity.toolbar.invalidate();
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
