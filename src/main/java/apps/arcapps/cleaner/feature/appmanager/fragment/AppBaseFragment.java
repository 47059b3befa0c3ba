/*
 * One page of installed packages. The system-flag filter matches the page's argument, and the list
 * is sorted with the current AppSortType comparator. It reloads on onResume and when the pager
 * selects it. On the user page each row has a check box writing item.checked, and the button from
 * getActionView asks the system to uninstall every checked package.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppItem;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.utils.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One page of installed apps (the user's, or the system's) in the current order. The user page
 * has an uninstall button for the apps checked in its list.
 */
public class AppBaseFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_SYSTEM = "system";
    /**
     * Shared by loadApps, sort and the list adapter; the adapter reads it directly, so every
     * change must be followed by notifyDataSetChanged.
     */
    final ArrayList<AppItem> apps = new ArrayList<>();
    private AppSortType sortType = AppSortType.SORT_BY_NAME;
    private Button actionView;
    /**
     * Null until onCreateView, so sort can run before the view exists and just skips the refresh.
     */
    private BaseAdapter adapter;

    /**
     * The system flag travels in the arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static AppBaseFragment newInstance(boolean system) {
        AppBaseFragment fragment = new AppBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SYSTEM, system);
        fragment.setArguments(args);
        return fragment;
    }

    boolean isSystemPage() {
        // Missing arguments count as the user page.
        return getArguments() != null && getArguments().getBoolean(ARG_SYSTEM);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new AppListAdapter(inflater);
        list.setAdapter(adapter);
        return list;
    }

    @Override public void onResume() {
        super.onResume();
        loadApps();
    }

    void loadApps() {
        PackageManager pm = getActivity().getPackageManager();
        apps.clear();
        // Flags of 0 request no extra package details.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Skips a package when its system bit disagrees with the page. For example, a system
            // app on the user page gives true != false.
            if (appInfo == null
                    || ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) != isSystemPage()) {
                continue;
            }
            AppItem item = new AppItem();
            item.packageName = info.packageName;
            // String.valueOf never returns null, which the name comparator needs.
            item.title = String.valueOf(pm.getApplicationLabel(appInfo));
            item.icon = pm.getApplicationIcon(appInfo);
            item.installTime = info.firstInstallTime;
            // Size is the APK file's length only, not data or cache. It is 0 when there is no
            // path, and File.length also gives 0 for a missing file.
            item.size = appInfo.sourceDir != null ? new File(appInfo.sourceDir).length() : 0;
            apps.add(item);
        }
        sort();
    }

    private void sort() {
        // Sorts the shared list in place; check states travel with their items.
        Collections.sort(apps, sortType.comparator());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSortType(AppSortType sortType) {
        // Can run from AppPagerAdapter.instantiateItem before onCreateView, while the list is
        // empty or still holds an older load.
        this.sortType = sortType;
        sort();
    }

    public ArrayList<AppItem> getApps() {
        return apps;
    }

    /** The uninstall button of the user page; the system page has none. */
    public View getActionView() {
        // Null for the system page or while detached. getContext is null when detached, and a
        // Button needs a context.
        if (isSystemPage() || getContext() == null) {
            return null;
        }
        // Built once and reused, so its click listener and id persist across calls.
        if (actionView == null) {
            actionView = new Button(getContext());
            actionView.setId(R.id.app_uninstall_button);
            actionView.setText(R.string.uninstall);
            actionView.setOnClickListener(this);
        }
        // Removed from its previous parent first, because adding a view that already has a parent
        // throws IllegalStateException.
        if (actionView.getParent() != null) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
        return actionView;
    }

    public void onSelectedInViewPager() {
        // isAdded guards getActivity in loadApps, which would be null for a detached fragment.
        if (isAdded()) {
            loadApps();
        }
    }

    /** The system asks to uninstall each checked app. */
    @Override public void onClick(View v) {
        // Starts one ACTION_DELETE activity per checked item. Check marks are not reset afterward.
        for (AppItem item : apps) {
            if (item.checked) {
                startActivity(new Intent(Intent.ACTION_DELETE,
                        Uri.fromParts("package", item.packageName, null)));
            }
        }
    }

    private final class AppListAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        AppListAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override public int getCount() {
            return apps.size();
        }

        @Override public AppItem getItem(int position) {
            return apps.get(position);
        }

        @Override public long getItemId(int position) {
            // Positions double as ids, so ids change when the order changes.
            return position;
        }

        @Override public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again.
            if (view == null) {
                view = inflater.inflate(R.layout.item_app, parent, false);
            }
            final AppItem item = getItem(position);
            ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(item.icon);
            ((TextView) view.findViewById(R.id.app_name)).setText(item.title);
            ((TextView) view.findViewById(R.id.app_size)).setText(FileSizeFormatter.format(item.size));
            final CheckBox check = (CheckBox) view.findViewById(R.id.app_check);
            // System apps get no check box, so nothing on that page can be checked.
            check.setVisibility(isSystemPage() ? View.GONE : View.VISIBLE);
            check.setChecked(item.checked);
            // The listener is replaced on every bind, so a recycled box updates the item now
            // shown, not the earlier one.
            check.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    item.checked = check.isChecked();
                }
            });
            return view;
        }
    }
}
