/*
 * Frees memory as soon as the screen opens and shows the chosen games to start. onCreate wires the
 * grid and starts a MemoryScanTask; its onMemoryFreed callback reduces the byte count to a value
 * and unit in sizeUnits, counts that value up, and posts ShortcutAnimationStarter to play the
 * title animation. The grid is refilled in onResume from GameboostEditActivity.loadGameItems; a
 * tap launches a game, opens the editor for the edit entry, or does nothing for an ad row. The ad
 * slot is requested when enabled, shown through showAdView and released in onDestroy.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.feature.appmanager.AdWithIcon;
import apps.arcapps.cleaner.feature.appmanager.AppItem;
import apps.arcapps.cleaner.feature.memory.MemoryScanTask;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.core.ImageSize;

import java.util.ArrayList;

/**
 * The "Game Boost" launcher entry: frees memory on opening and shows the games to start.
 */
public class GameboostShortcutActivity extends BaseActivity implements MemoryScanTask.Callback,
	AdapterView.OnItemClickListener {
	/**
	 * Built in a field initializer on the main thread, so its posts run on the main looper.
	 */
	final Handler handler = new Handler();
	/**
	 * Index 0 holds the reduced size and index 1 the unit step (0 for B up to 5 for PB), written
	 * in onMemoryFreed.
	 */
	final int[] sizeUnits = new int[2];
	TextView mTitle1;
	TextView mTitle2;
	ImageView mIconThunder;
	TextView mAvailableSize;
	GameboostShortcutGridAdapter gridAdapter;
	private final AdConfig.AdType adType = AdConfig.AdType.GAME_APP;

	/**
	 * Loads the ad icon as a 48 dp square, cached in memory and on disk, and hands it to
	 * ShortcutAdIconLoadListener.
	 */
	static void handleAdData(GameboostShortcutActivity activity, AdItem adItem) {
		int size = DisplayUtils.dpToPx(activity, 48);
		ImageLoader.getInstance().loadImage(adItem.getIconUrl(), new ImageSize(size, size),
			new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build(),
			new ShortcutAdIconLoadListener(activity, adItem));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_boost_shortcut);
		mTitle1 = (TextView) findViewById(R.id.shortcut_title1);
		mTitle2 = (TextView) findViewById(R.id.shortcut_title2);
		mIconThunder = (ImageView) findViewById(R.id.shortcut_icon_thunder);
		mAvailableSize = (TextView) findViewById(R.id.shortcut_available_size);
		// Starts empty; the real items are set in onResume.
		gridAdapter = new GameboostShortcutGridAdapter(this, new ArrayList<AppItem>());
		GridView grid = (GridView) findViewById(R.id.shortcut_grid);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(this);
		// The scan runs once per onCreate, not on every resume.
		new MemoryScanTask(this).execute();
		if (AdConfig.isAdTypeEnabled(adType)) {
			AdManager.getInstance().loadAd(adType, new GameboostShortcutAdListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		gridAdapter.setItems(GameboostEditActivity.loadGameItems(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.getInstance().releaseAd(adType);
	}

	final void showAdView(View view) {
		AdManager.getInstance().showAd(adType, view);
	}

	@Override
	public Context getContext() {
		return this;
	}

	/** Counts the freed size up in its unit (B, KB, ... PB), then plays the title animation. */
	@Override
	public void onMemoryFreed(long freedBytes) {
		// Divides by 1024 until the value drops below 1024 or the unit reaches PB. E.g. 3,500,000
		// bytes gives 3417 KB, then 3 MB with unit 2; integer division drops the fraction, so 3.3
		// MB shows as 3.
		long value = freedBytes;
		int unit = 0;
		while (value >= 1024 && unit < 5) {
			value /= 1024;
			unit++;
		}
		sizeUnits[0] = (int) value;
		sizeUnits[1] = unit;
		// Counts from 0 up to the reduced value over 800 ms; ShortcutSizeUpdateListener receives
		// each step.
		ValueAnimator animator = ValueAnimator.ofInt(0, sizeUnits[0]);
		animator.setDuration(800);
		animator.addUpdateListener(new ShortcutSizeUpdateListener(this));
		animator.start();
		// Posted so the title animation starts after this callback returns, while the count is
		// running.
		handler.post(new ShortcutAnimationStarter(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppItem item = gridAdapter.getItem(position);
		// Ad rows are checked first and ignore taps.
		if (item instanceof AdWithIcon) {
			return;
		}
		// The editor's changes show up when onResume reloads the grid.
		if (item.editItem) {
			GameboostEditActivity.start(this);
			return;
		}
		// Nothing happens when the package has no launch intent.
		Intent intent = getPackageManager().getLaunchIntentForPackage(item.packageName);
		if (intent != null) {
			startActivity(intent);
		}
	}
}
