/*
 * Adapts a list of app items to the game boost shortcut grid, where an ad entry can sit at the
 * top. Ad entries, of type AdWithIcon, are drawn into one dedicated view that is handed to the
 * activity through showAdView. App entries use recycled views with a ButterKnife holder, and their
 * icons are loaded lazily from the installed package. setItems replaces the app list but carries
 * over an ad that is already first, and addItemToTop inserts an ad ahead of everything else.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AdWithIcon;
import apps.arcapps.cleaner.feature.appmanager.AppItem;
import apps.arcapps.cleaner.ui.base.BaseListAdapter;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.ViewVisibility;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public final class GameboostShortcutGridAdapter
	extends BaseListAdapter<AppItem> {
	/**
	 * The single view used for every ad entry. It is inflated on first use and then reused, so app
	 * rows must never recycle it.
	 */
	private View adItemView;
	private GameboostShortcutActivity activity;
	private PackageManager packageManager;

	public GameboostShortcutGridAdapter(
		GameboostShortcutActivity activity,
		ArrayList<AppItem> items) {
		super(activity, null);
		this.activity = activity;
		this.packageManager =
			activity.getPackageManager();
	}

	/**
	 * Inserts the ad at index 0, which pushes every app item down one position, then redraws the
	 * grid.
	 */
	public final void addItemToTop(AdWithIcon ad) {
		this.items.add(0, ad);
		notifyDataSetChanged();
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so an item's id shifts by one when an ad is inserted at the
		// top.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
		ViewGroup parent) {
		AppItem item = getItem(position);
		if (item instanceof AdWithIcon) {
			// The ad entry always reuses one dedicated view
			if (this.adItemView == null) {
				this.adItemView = this.inflater.inflate(
					R.layout.item_game_boost_shortcut, null);
			}
			ImageView iconView = ButterKnife.findById(this.adItemView,
				R.id.game_boost_item_icon);
			TextView nameView = ButterKnife.findById(
				this.adItemView, R.id.game_boost_item_name);
			iconView.setImageBitmap(((AdWithIcon) item).icon);
			nameView.setText(((AdWithIcon) item).ad.getAppName());
			// The activity receives the ad view on every bind, with the icon and app name already
			// filled in.
			this.activity.showAdView(this.adItemView);
			convertView = this.adItemView;
		} else {
			// A recycled view is reused as given. A new view is inflated when none is passed in, or
			// when the recycled one is the ad's view.
			if (convertView == null || convertView == this.adItemView) {
				convertView = this.inflater.inflate(
					R.layout.item_game_boost_shortcut, null);
			}
			// The holder is cached in the view's tag, so the view lookups run only once per
			// inflated view.
			Holder holder = (Holder) convertView.getTag();
			if (holder == null) {
				holder = new Holder(this.activity, convertView);
				convertView.setTag(holder);
			}
			holder.name.setText(item.title);
			holder.icon.setImageDrawable(item.icon);
			// A missing icon is taken from the installed package, or from the launcher icon when
			// that lookup gives null. The result is stored on the item, so later binds skip the
			// lookup.
			if (item.icon == null) {
				item.icon =
					AppInstallChecker.getAppIcon(item.packageName);
				if (item.icon == null) {
					item.icon = this.activity.getResources().getDrawable(
						R.mipmap.ic_launcher);
				}
				holder.icon.setImageDrawable(item.icon);
			}
			// Only edit entries show their name label; ordinary app rows show just the icon.
			if (item.editItem) {
				ViewVisibility.show(holder.name);
			} else {
				ViewVisibility.hide(holder.name);
			}
		}
		return convertView;
	}

	@Override
	public final void setItems(ArrayList<AppItem> items) {
		AppItem first;
		AdWithIcon adItem;
		// Keep an ad entry that is already shown at the top
		if (!this.items.isEmpty() && (first = this.items.get(0)) instanceof AdWithIcon) {
			adItem = (AdWithIcon) first;
		} else {
			adItem = null;
		}
		// The list is rebuilt from scratch. Only an ad at index 0 survives, placed ahead of the
		// new items.
		this.items.clear();
		if (adItem != null) {
			this.items.add(adItem);
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Binds the icon and name views of one app row and sets the name in FontManager's bold
	 * typeface.
	 */
	static class Holder {
		@BindView(R.id.game_boost_item_icon)
		ImageView icon;
		@BindView(R.id.game_boost_item_name)
		TextView name;

		public Holder(Context context, View view) {
			ButterKnife.bind(this, view);
			com.font.util.FontUtils.applyTypeface(
				this.name, FontManager.getInstance(context)
					.getBoldTypeface());
		}
	}
}
