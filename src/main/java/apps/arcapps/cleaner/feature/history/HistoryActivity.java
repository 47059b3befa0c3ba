/*
 * Screen that lists history-cleaning shortcuts for downloaded files, the Play Store, Chrome, Play
 * Services, YouTube and the clipboard. onCreate binds the views, sets up the toolbar, fills each
 * entry's label and icon and registers the activity as their click listener. onClick then opens
 * the matching in-app screen or another app's page, and shows a toast when that app is missing,
 * disabled or fails to start. The activity also loads a history banner ad; its callback,
 * HistoryAdListener, passes the ad to loadAdIcon, and onDestroy releases the ad.
 */
package apps.arcapps.cleaner.feature.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.feature.history.clipboard.ClipboardActivity;
import apps.arcapps.cleaner.feature.history.downloads.DownloadedFilesActivity;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.core.ImageSize;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Options and loader are set up in onCreate and read by loadAdIcon. The options cache images
	 * in memory and on disk and decode them as RGB_565.
	 */
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	/**
	 * The same ad slot is used to load the ad in onCreate and to release it in onDestroy, so both
	 * calls must see the same value.
	 */
	AdConfig.AdType adType = AdConfig.AdType.HISTORY_BANNER;
	@BindView(R.id.history_clean_downloaded_files_item)
	FrameLayout downloadedFilesItem;
	@BindView(R.id.history_clean_play_store_item)
	FrameLayout playStoreItem;
	@BindView(R.id.history_clean_chrome_item)
	FrameLayout chromeItem;
	@BindView(R.id.history_clean_play_services_item)
	FrameLayout playServicesItem;
	@BindView(R.id.history_clean_youtube_item)
	FrameLayout youtubeItem;
	@BindView(R.id.history_clean_clipboard_item)
	FrameLayout clipboardItem;
	/**
	 * The ad area is hidden at creation, and HistoryAdListener hides it again when the ad is
	 * clicked.
	 */
	@BindView(R.id.history_small_native_ad_layout)
	View smallNativeAdView;

	/**
	 * Requests the ad's icon scaled to a 39 dp square converted to pixels; at a display density of
	 * 3, that is 117 by 117 px. A null ad does nothing. The loaded bitmap goes to
	 * HistoryIconLoadListener together with the ad.
	 */
	static void loadAdIcon(HistoryActivity activity, AdItem adItem) {
		if (adItem != null) {
			int sizePx = DisplayUtils.dpToPx(App.getInstance(), 39.0F);
			ImageSize size = new ImageSize(sizePx, sizePx);
			activity.imageLoader.loadImage(adItem.getIconUrl(), size, activity.imageOptions,
				new HistoryIconLoadListener(activity, adItem));
		}
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, HistoryActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because bind looks up the annotated
		// fields inside it.
		setContentView(R.layout.activity_history);
		ButterKnife.bind(this);
		// Hidden from the start, so no empty ad area shows before an ad is handled.
		this.smallNativeAdView.setVisibility(View.GONE);
		Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.history_base_color));
		TextView tv1 = ButterKnife.findById(this, R.id.toolbar_title);
		TextView tv2 = ButterKnife.findById(this, R.id.toolbar_title_sub);
		tv1.setText(getString(R.string.history_toolbar_title1));
		tv2.setText(getString(R.string.history_toolbar_title2));
		// Both title views use FontManager's regular typeface.
		com.font.util.FontUtils.applyTypeface(tv1, FontManager.getInstance(this).getTypeface());
		com.font.util.FontUtils.applyTypeface(tv2, FontManager.getInstance(this).getTypeface());
		ActionBar actionBar = getSupportActionBar();
		// The toolbar's own title is turned off because the two custom title views replace it, and
		// the home button shows the back icon.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
		((TextView) this.downloadedFilesItem.findViewById(R.id.history_clean_name)).setText(getResources().
			getString(R.string.history_clean_downloaded_files));
		((ImageView) this.downloadedFilesItem.findViewById(R.id.history_clean_icon)).setImageDrawable(ContextCompat.
			getDrawable(this, R.drawable.icon_historyclean_downloads));
		// The name and icon above are found through ids that every entry layout shares, so each
		// entry is filled the same way. All six entries report clicks to onClick, which tells them
		// apart by view id.
		this.downloadedFilesItem.setOnClickListener(this);
		((TextView) this.playStoreItem.findViewById(R.id.history_clean_name)).setText(getResources()
			.getString(R.string.history_clean_play_store));
		((ImageView) this.playStoreItem.findViewById(R.id.history_clean_icon)).setImageDrawable(ContextCompat.
			getDrawable(this, R.drawable.icon_historyclean_googleplay));
		this.playStoreItem.setOnClickListener(this);
		((TextView) this.chromeItem.findViewById(R.id.history_clean_name)).setText(getResources().
			getString(R.string.history_clean_google_chrome));
		((ImageView) this.chromeItem.findViewById(R.id.history_clean_icon)).setImageDrawable(ContextCompat.
			getDrawable(this, R.drawable.icon_historyclean_googlechrome));
		this.chromeItem.setOnClickListener(this);
		((TextView) this.playServicesItem.findViewById(R.id.history_clean_name)).setText(getResources().
			getString(R.string.history_clean_play_services));
		((ImageView) this.playServicesItem.findViewById(R.id.history_clean_icon)).setImageDrawable(ContextCompat.
			getDrawable(this, R.drawable.icon_historyclean_googleplayservices));
		this.playServicesItem.setOnClickListener(this);
		((TextView) this.youtubeItem.findViewById(R.id.history_clean_name)).setText(getResources().
			getString(R.string.history_clean_youtube));
		((ImageView) this.youtubeItem.findViewById(R.id.history_clean_icon)).setImageDrawable(ContextCompat.
			getDrawable(this, R.drawable.icon_historyclean_youtube));
		this.youtubeItem.setOnClickListener(this);
		((TextView) this.clipboardItem.findViewById(R.id.history_clean_name)).setText(getResources().
			getString(R.string.history_clean_clipboard));
		((ImageView) this.clipboardItem.findViewById(R.id.history_clean_icon)).setImageDrawable(ContextCompat.
			getDrawable(this, R.drawable.icon_historyclean_clipboard));
		this.clipboardItem.setOnClickListener(this);
		// The loader is the shared singleton, and the options are built only while no loader has
		// been assigned yet.
		if (this.imageLoader == null) {
			this.imageOptions = new DisplayImageOptions.Builder().
				cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			this.imageLoader = ImageLoader.getInstance();
		}
		Logger.info("HistoryActivity", "start load ad...");
		// The ad is requested only when its slot is enabled in AdConfig, but the show event below
		// is logged either way.
		if (AdConfig.isAdTypeEnabled(this.adType)) {
			AdManager.getInstance().loadAd(this.adType, new HistoryAdListener(this));
		}
		Analytics.logEvent("adclick", "history_show");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad slot named in onCreate, even when loading was skipped because the slot
		// was disabled.
		AdManager.getInstance().releaseAd(this.adType);
	}

	/**
	 * Holds the icon, brand flag, title, description and action views of a history ad layout,
	 * bound from the given view.
	 */
	public static class HistoryAdHolder {
		@BindView(R.id.calcu_ad_icon_iv)
		ImageView imageView;

		@BindView(R.id.hal_facebook_flg)
		ImageView facebookFlagView;
		@BindView(R.id.calcu_ad_title_tv)
		TextView titleView;
		@BindView(R.id.calcu_ad_desc_tv)
		TextView summaryView;
		@BindView(R.id.calcu_banner_btn)
		TextView actionView;

		public HistoryAdHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Formats the missing-app message with the display name from the given string resource and
	 * shows it as a short toast.
	 */
	private void showMissingAppToast(int appNameRes) {
		Toast.makeText(this,
			getString(R.string.history_clean_missing_application, getString(appNameRes)),
			Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.history_clean_downloaded_files_item: {
				Intent intent = new Intent(getApplicationContext(), DownloadedFilesActivity.class);
				// The public Downloads folder is listed so the next screen knows in advance
				// whether it is empty. listFiles returns null when the folder cannot be read, and
				// that case counts as empty too.
				File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.listFiles();
				if ((files == null) || (files.length <= 0)) {
					// The extra is added only for the empty case, so its absence means files were
					// found.
					intent.putExtra("apps.arcapaps.cleaner.feature.history.downloads.IsDownloadFolderEmpty", true);
				}
				startActivity(intent);
				break;
			}
			case R.id.history_clean_play_store_item: {
				// The store is opened only if its package is both installed and enabled; otherwise
				// the toast is shown instead.
				if ((!AppInstallChecker.isInstalled("com.android.vending", getApplicationContext())) ||
					(!AppInstallChecker.isEnabled("com.android.vending", getApplicationContext()))) {
					showMissingAppToast(R.string.history_clean_play_store);
					break;
				}
				// Targets a fixed activity inside the store app. If it cannot be started,
				// startActivity throws and the catch shows the same toast.
				Intent intent =
					new Intent("com.google.android.finsky.VIEW_MY_DOWNLOADS");
				intent.setClassName(
					"com.android.vending", "com.google.android.finsky.activities.SettingsActivity");
				try {
					startActivity(intent);
				} catch (Exception e) {
					showMissingAppToast(R.string.history_clean_play_store);
				}
				break;
			}
			case R.id.history_clean_chrome_item: {
				if ((!AppInstallChecker.isInstalled("com.android.chrome", getApplicationContext())) ||
					(!AppInstallChecker.isEnabled("com.android.chrome", getApplicationContext()))) {
					showMissingAppToast(R.string.history_clean_google_chrome);
					break;
				}
				// setPackage sends the web history page to Chrome specifically, and the new-task
				// flag starts it in its own task.
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setPackage("com.android.chrome");
				intent.setData(Uri.parse("https://history.google.com/history/"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (Exception e) {
					showMissingAppToast(R.string.history_clean_google_chrome);
				}
				break;
			}
			case R.id.history_clean_play_services_item: {
				if ((!AppInstallChecker.isInstalled("com.google.android.gms", getApplicationContext())) ||
					(!AppInstallChecker.isEnabled("com.google.android.gms", getApplicationContext()))) {
					showMissingAppToast(R.string.history_clean_play_services);
					break;
				}
				// Explicit intent to a named Play Services activity; any failure to start it falls
				// through to the toast.
				Intent intent = new Intent();
				intent.setClassName(
					"com.google.android.gms", "com.google.android.gms.app.settings.ManageSpaceActivity");
				try {
					startActivity(intent);
				} catch (Exception e) {
					showMissingAppToast(R.string.history_clean_play_services);
				}
				break;
			}
			case R.id.history_clean_youtube_item: {
				if ((!AppInstallChecker.isInstalled("com.google.android.youtube", getApplicationContext())) ||
					(!AppInstallChecker.isEnabled("com.google.android.youtube", getApplicationContext()))) {
					showMissingAppToast(R.string.history_clean_youtube);
					break;
				}
				// Explicit intent to a named YouTube activity, with the same toast shown if it
				// fails to start.
				Intent intent = new Intent();
				intent.setClassName(
					"com.google.android.youtube",
					"com.google.android.apps.youtube.app.honeycomb.Shell$SettingsActivity");
				try {
					startActivity(intent);
				} catch (Exception e) {
					showMissingAppToast(R.string.history_clean_youtube);
				}
				break;
			}
			// Clipboard history is handled inside this app, so no install check is needed.
			case R.id.history_clean_clipboard_item:
				startActivity(new Intent(getApplicationContext(), ClipboardActivity.class));
				break;
			// Clicks from any other view are ignored.
			default:
				break;
		}
	}
}
