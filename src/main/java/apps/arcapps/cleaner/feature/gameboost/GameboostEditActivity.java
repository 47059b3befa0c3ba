/*
 * Keeps the user's list of games and builds it into grid items. onCreate lists every launcher app
 * except this one, sorted by label with one row per package, and checks the rows stored under
 * KEY_GAMES; each tap stores all checked packages again as a comma-joined string in
 * GlobalPreferences. getGamePackages parses that string, and loadGameItems, called by both boost
 * screens, turns it into AppItems followed by a trailing edit entry. The packages field and the
 * ListView share positions, so index i names the same app in both.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.appmanager.AppItem;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the game list: the installed launchable apps, each with a check box.
 */
public class GameboostEditActivity extends BaseActivity {
	/**
	 * Its value is comma-separated package names, e.g. "a.b,c.d".
	 */
	static final String KEY_GAMES = "game_boost_packages";
	/**
	 * Filled in onCreate in the same order as the labels, so position i of the list is
	 * packages.get(i).
	 */
	private final ArrayList<String> packages = new ArrayList<>();

	public static void start(Context context) {
		context.startActivity(new Intent(context, GameboostEditActivity.class));
	}

	/**
	 * An empty or missing value yields an empty list, where "".split(",") would give one empty
	 * name. The list returned is a new, changeable copy.
	 */
	static List<String> getGamePackages() {
		String stored = GlobalPreferences.INSTANCE.getString(KEY_GAMES, "");
		return TextUtils.isEmpty(stored) ? new ArrayList<String>()
			: new ArrayList<>(Arrays.asList(stored.split(",")));
	}

	/** The stored games that are still installed, then the edit entry. */
	static ArrayList<AppItem> loadGameItems(Context context) {
		PackageManager pm = context.getPackageManager();
		ArrayList<AppItem> items = new ArrayList<>();
		for (String pkg : getGamePackages()) {
			try {
				// getApplicationInfo throws for a package no longer installed; that package is
				// skipped but stays in the stored string.
				ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
				AppItem item = new AppItem();
				item.packageName = pkg;
				// The icon is left null; GameGridAdapter fills it when the row is first shown.
				item.title = String.valueOf(pm.getApplicationLabel(info));
				items.add(item);
			} catch (PackageManager.NameNotFoundException e) {
				// uninstalled since
			}
		}
		// The edit entry always goes last, so the list is never empty; click handlers tell it
		// apart by editItem.
		AppItem edit = new AppItem();
		edit.editItem = true;
		edit.title = context.getString(R.string.game_boost_edit);
		edit.icon = context.getResources().getDrawable(R.drawable.icon_game_edit);
		items.add(edit);
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		setUpToolbar(R.string.game_boost, R.string.game_boost_edit);
		PackageManager pm = getPackageManager();
		ArrayList<String> labels = new ArrayList<>();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
		// Sorting by display name makes the rows alphabetical.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		for (ResolveInfo info : apps) {
			String pkg = info.activityInfo.packageName;
			// An app with several launcher activities yields one row, and this app itself is left
			// out.
			if (!pkg.equals(getPackageName()) && !packages.contains(pkg)) {
				packages.add(pkg);
				labels.add(String.valueOf(info.loadLabel(pm)));
			}
		}
		((TextView) findViewById(R.id.message)).setText(R.string.game_boost_choose);
		ListView list = (ListView) findViewById(R.id.list);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<>(this,
			android.R.layout.simple_list_item_multiple_choice, labels));
		List<String> games = getGamePackages();
		// Restores the stored choice; stored packages with no row here are simply not shown.
		for (int i = 0; i < packages.size(); i++) {
			list.setItemChecked(i, games.contains(packages.get(i)));
		}
		list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view,
					int position, long id) {
				// The choice is saved on every tap; there is no separate save step.
				saveChoice((ListView) parent);
			}
		});
	}

	/**
	 * Rebuilds the whole stored value in list order, e.g. checked rows 0 and 2 store "p0,p2";
	 * unchecking every row stores "", which getGamePackages reads back as an empty list.
	 */
	void saveChoice(ListView list) {
		ArrayList<String> chosen = new ArrayList<>();
		for (int i = 0; i < packages.size(); i++) {
			if (list.isItemChecked(i)) {
				chosen.add(packages.get(i));
			}
		}
		GlobalPreferences.INSTANCE.putString(KEY_GAMES, TextUtils.join(",", chosen));
	}
}
