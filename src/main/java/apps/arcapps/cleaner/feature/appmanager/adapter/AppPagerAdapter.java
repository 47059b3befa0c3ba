/*
 * Two-page pager: page 0 holds the user's apps and page 1 the system apps. instantiateItem stores
 * each fragment, applies the current sort type and queues the position. finishUpdate reports each
 * queued position to the callback once the transaction completes. setSortType keeps the order for
 * pages created later and forwards it to pages that already exist.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.fragment.AppBaseFragment;

/**
 * Two pages: the user's apps and the system apps.
 */
public class AppPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * The array length fixes getCount at 2, and the index is the page position.
     */
    private final AppBaseFragment[] fragments = new AppBaseFragment[2];
    private AppSortType sortType = AppSortType.SORT_BY_NAME;
    private Callback callback;
    /**
     * Positions instantiated during the current update. They are emptied after every finishUpdate,
     * so each instantiation is reported once.
     */
    private final java.util.ArrayList<Integer> readyPositions = new java.util.ArrayList<>();

    public AppPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with this page's tag exists.
        // Restored fragments skip it, so setup belongs in instantiateItem.
        return AppBaseFragment.newInstance(position == 1);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        AppBaseFragment fragment = (AppBaseFragment) super.instantiateItem(container, position);
        // Done here, not in getItem, so that both new and reattached fragments get the current
        // order.
        fragment.setSortType(sortType);
        fragments[position] = fragment;
        readyPositions.add(position);
        return fragment;
    }

    /** The new pages' fragments are attached once the update is done. */
    @Override public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        for (int position : readyPositions) {
            // With no callback set, positions are still cleared and not reported later.
            if (callback != null) {
                callback.onFragmentReady(position);
            }
        }
        readyPositions.clear();
    }

    @Override public int getCount() {
        return fragments.length;
    }

    @Override public CharSequence getPageTitle(int position) {
        // Position 1 gets the system title; any other position gets the user title.
        return context.getString(position == 1 ? R.string.app_manager_system : R.string.app_manager_user);
    }

    public AppBaseFragment getFragment(int position) {
        return fragments[position];
    }

    public void setSortType(AppSortType sortType) {
        this.sortType = sortType;
        // Pages not yet instantiated are null here and get the order in instantiateItem.
        for (AppBaseFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setSortType(sortType);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onFragmentReady(int position);
    }
}
