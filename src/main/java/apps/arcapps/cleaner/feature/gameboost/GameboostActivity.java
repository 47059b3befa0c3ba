/*
 * Shows the chosen games in a grid and, once memory has been freed, fades in the boosting text and
 * launches the selected game. onCreate binds the views, the grid adapter and its click listener,
 * and requests the banner ad when its type is enabled; onResume reloads the games from
 * GameboostEditActivity.loadGameItems. The package-private fields and the static helpers setBusy,
 * prepareBoost and handleAdData let the listener classes read and change this activity's state.
 * onMemoryFreed is the MemoryScanTask callback: it shows the freed size, runs a one-second fade,
 * then starts the game in selectedItem and clears busy.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.feature.appmanager.AppItem;
import apps.arcapps.cleaner.feature.memory.MemoryScanTask;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.base.BaseListAdapter;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.cleaner.utils.FileSizeFormatter;
import apps.arcapps.cleaner.utils.ViewVisibility;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.core.ImageSize;

/**
 * Game boost: a tap on a game frees memory, then launches the game.
 */
public class GameboostActivity extends BaseActivity implements MemoryScanTask.Callback {
	/**
	 * One ad slot is used for load, and the same slot is released in onDestroy.
	 */
	AdConfig.AdType adType = AdConfig.AdType.GAME_BANNER;
	View adContainer;
	GridView mGridView;
	TextView mBoostingText;
	ProgressBar mProgressBar;
	TextView mCenterTitle1;
	TextView mCenterTitle2;
	/**
	 * The game to launch; prepareBoost and onMemoryFreed both read it, so it must be set before
	 * either runs.
	 */
	AppItem selectedItem;
	/**
	 * Set back to false only after the boost animation ends.
	 */
	boolean busy;
	private BaseListAdapter<AppItem> gridAdapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, GameboostActivity.class));
	}

	static void setBusy(GameboostActivity activity, boolean busy) {
		activity.busy = busy;
	}

	/**
	 * Switches the centre texts to the boosting state; a null selectedItem would throw at the
	 * title line.
	 */
	static void prepareBoost(GameboostActivity activity) {
		ViewVisibility.show(activity.mBoostingText);
		ViewVisibility.show(activity.mProgressBar);
		activity.mCenterTitle1.setText(R.string.game_boost_boosting);
		activity.mCenterTitle2.setText(activity.selectedItem.title);
	}

	/**
	 * Loads the ad icon as a 39 dp square, cached in memory and on disk; RGB_565 takes 2 bytes per
	 * pixel instead of 4. The bitmap is delivered to GameboostIconLoadListener.
	 */
	static void handleAdData(GameboostActivity activity, AdItem adItem) {
		int size = DisplayUtils.dpToPx(activity, 39);
		ImageLoader.getInstance().loadImage(adItem.getIconUrl(), new ImageSize(size, size),
			new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build(),
			new GameboostIconLoadListener(activity, adItem));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_boost);
		setUpToolbar(R.string.game_boost, R.string.toolbar_common_clean);
		adContainer = findViewById(R.id.game_ad_container);
		mGridView = (GridView) findViewById(R.id.game_grid);
		mBoostingText = (TextView) findViewById(R.id.game_boosting_text);
		mProgressBar = (ProgressBar) findViewById(R.id.game_progress);
		mCenterTitle1 = (TextView) findViewById(R.id.game_center_title1);
		mCenterTitle2 = (TextView) findViewById(R.id.game_center_title2);
		gridAdapter = new GameGridAdapter(this);
		mGridView.setAdapter(gridAdapter);
		mGridView.setOnItemClickListener(new GameboostItemClickListener(this));
		// The ad is requested only when its type is enabled, but onDestroy releases it either way.
		if (AdConfig.isAdTypeEnabled(adType)) {
			AdManager.getInstance().loadAd(adType, new GameboostAdListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so games chosen in GameboostEditActivity appear on return.
		gridAdapter.setItems(GameboostEditActivity.loadGameItems(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.getInstance().releaseAd(adType);
	}

	@Override
	public Context getContext() {
		return this;
	}

	/** Plays the boost animation, then launches the selected game. */
	@Override
	public void onMemoryFreed(long freedBytes) {
		// Called from the task's onPostExecute, so the views are changed on the main thread.
		mCenterTitle1.setText(getString(R.string.game_boost_freed, FileSizeFormatter.format(freedBytes)));
		ObjectAnimator animator = ObjectAnimator.ofFloat(mBoostingText, View.ALPHA, 0f, 1f);
		animator.setDuration(1000);
		// Both listeners get onAnimationEnd, in the order they were added.
		animator.addListener(new GameboostAnimationEndListener(this));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// A null launch intent, for a package with no launcher activity or one since
				// removed, skips the start.
				Intent intent = getPackageManager().getLaunchIntentForPackage(selectedItem.packageName);
				if (intent != null) {
					startActivity(intent);
				}
				// busy is cleared whether or not the game was launched.
				setBusy(GameboostActivity.this, false);
			}
		});
		animator.start();
	}

	/** The banner's title and icon. */
	static class GameAdHolder {
		TextView titleView;
		ImageView imageView;

		/**
		 * The title and icon views must exist inside the given ad view.
		 */
		GameAdHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.game_ad_title);
			imageView = (ImageView) view.findViewById(R.id.game_ad_icon);
		}
	}

	/** The games, each with its icon and name. */
	static final class GameGridAdapter extends BaseListAdapter<AppItem> {
		/**
		 * No items are passed here; they arrive through setItems in onResume.
		 */
		GameGridAdapter(Context context) {
			super(context, null);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A recycled row view is reused, so the layout is inflated only for new rows.
			if (view == null) {
				view = inflater.inflate(R.layout.item_game_boost_shortcut, parent, false);
			}
			AppItem item = getItem(position);
			// The icon is fetched once and kept on the AppItem, so scrolling back reuses it; the
			// edit entry already carries its icon.
			if (item.icon == null) {
				item.icon = AppInstallChecker.getAppIcon(item.packageName);
			}
			((ImageView) view.findViewById(R.id.game_boost_item_icon)).setImageDrawable(item.icon);
			((TextView) view.findViewById(R.id.game_boost_item_name)).setText(item.title);
			return view;
		}
	}
}
