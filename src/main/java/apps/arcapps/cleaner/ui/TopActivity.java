/*
 * Home screen with a navigation drawer, a memory and storage usage display, feature entry buttons
 * and an optional ad. onCreate binds views, sets up the toolbar and drawer and attaches listener
 * objects that reach back into this activity's package-private fields. onResume refreshes the
 * usage figures each time the screen returns and requests an ad when none has been shown in the
 * last hour. The ad fields are filled by TopAdListener and the two image listeners. The ad is
 * hidden by its close button, a click on it or the back key.
 */
package apps.arcapps.cleaner.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.ad.promo.DefaultAdHelper;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.callsms.CallSmsActivity;
import apps.arcapps.cleaner.feature.gameboost.GameboostActivity;
import apps.arcapps.cleaner.feature.history.HistoryActivity;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.junk.model.JunkSizeStore;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;
import apps.arcapps.cleaner.feature.memory.MemoryUtils;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.view.DrawerItem;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.FeatureSupportUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.imageloader.DisplayImageOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.font.util.FontUtils;
import com.trigtech.update.UpdateManager;

import java.io.File;

public class TopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.top_section_view)
    UsageDisplay topSectionView;
    /**
     * Drawer toggle item
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * Boolean if new feature shown
     */
    boolean newFeatureShown;
    /**
     * Time of the last ad display in milliseconds, 0 until an ad has shown.
     */
    long lastAdShownTime;
    /**
     * Set by an image listener once the ad is displayed; while true, onResume loads no new ad
     * until the one-hour rule clears it.
     */
    boolean adShown = false;
    /**
     * Inflated from the ad ViewStub on first display and null before; the ad view fields below are
     * set in the same step.
     */
    View adContainer;
    /**
     * Built by TopAdListener on the first load and reused for later loads.
     */
    DisplayImageOptions bannerOptions;
    DisplayImageOptions iconOptions;
    ImageView adIconView;
    ImageView adBannerView;
    View nativeAdLayout;
    View adContentLayout;
    TextView adTitleView;
    TextView adDescView;
    TextView adInstallButton;
    private DrawerItem quietNotificationsItem;
    private DrawerItem updateItem;

    /**
     * Launches the app with the package name below when it has a launch intent. It does nothing
     * when there is no such intent and ignores a failed start.
     */
    static void openBatteryApp(TopActivity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.arcapps.battery");
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // the battery app cannot be started
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int id = view.getId();
        // The ad close id is handled only once adContainer exists; otherwise it matches no other
        // branch and the click does nothing.
        if (id == R.id.main_ad_close && adContainer != null) {
            adContainer.setVisibility(View.GONE);
        } else if (id == R.id.home_call_sms) {
            CallSmsActivity.start(this);
        } else if (id == R.id.home_history) {
            HistoryActivity.start(this);
        } else if (id == R.id.home_game_boost) {
            GameboostActivity.start(this);
        } else if (id == R.id.home_junk) {
            JunkActivity.start(this);
        } else if (id == R.id.home_power_boost) {
            startActivity(new Intent(this, PowerBoostActivity.class));
        }
    }

    /**
     * Invoke to start Top Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);
        ButterKnife.bind(this);
        // The stored flag is -1 when never written, 1 while the drawer's new-feature marker should
        // show, and 0 after DrawerStateListener sees the drawer open. A first launch stores 1, so
        // later launches keep the marker until the drawer opens. Any other value leaves
        // newFeatureShown false.
        int newFeatureUpdate = GlobalPreferences.INSTANCE.get("navigation_drawer_new_feature", -1);
        if (newFeatureUpdate == -1) {
            GlobalPreferences.INSTANCE.put("navigation_drawer_new_feature", 1);
            newFeatureShown = true;
        } else if (newFeatureUpdate == 0) {
            newFeatureShown = false;
        } else if (newFeatureUpdate == 1) {
            newFeatureShown = true;
        }

        // The toolbar must be set as the support action bar before getSupportActionBar returns it;
        // the result is used without a null check.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        View title = ButterKnife.findById(this, R.id.toolbar_title);
        View subTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);
        FontUtils.applyTypeface(title, FontManager.getInstance(this).getTypeface());
        FontUtils.applyTypeface(subTitle, FontManager.getInstance(this).getTypeface());
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.access_open_drawer, R.string.access_close_drawer);

        // The red-dot navigation icon marks a pending update; DrawerStateListener switches back to
        // the plain icon only while newFeatureShown is true.
        if (UpdateManager.hasNewVersion()) {
            toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(this, R.drawable.icon_header_drawer_reddot));
        } else {
            toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(this, R.drawable.icon_header_drawer));
        }

        // Two drawer listeners run: the toggle, and DrawerStateListener, which clears the
        // new-feature flag on the first open.
        drawerLayout.addDrawerListener(drawerToggle);

        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        quietNotificationsItem = ButterKnife.findById(this, R.id.quiet_notifications);
        DrawerItem powerBoostItem = ButterKnife.findById(this, R.id.power_boost);
        DrawerItem batterySaverItem = ButterKnife.findById(this, R.id.battery_saver);
        DrawerItem settingsItem = ButterKnife.findById(this, R.id.settings);
        DrawerItem keepSecretItem = ButterKnife.findById(this, R.id.keep_secret_item);
        updateItem = ButterKnife.findById(this, R.id.update);
        if (UpdateManager.hasNewVersion()) {
            updateItem.showNewFeatureTag();
        }
        DrawerItem aboutItem = ButterKnife.findById(this, R.id.about);

        // Each drawer item gets a listener object built with this activity; the power boost item
        // opens the app manager through AppManagerClickListener.
        quietNotificationsItem.setOnClickListener(new NotificationClickListener(this));
        powerBoostItem.setOnClickListener(new AppManagerClickListener(this));
        batterySaverItem.setOnClickListener(new BatteryClickListener(this));
        settingsItem.setOnClickListener(new SettingsClickListener(this));
        updateItem.setOnClickListener(new UpdateClickListener(this));
        aboutItem.setOnClickListener(new AboutClickListener(this));
        keepSecretItem.setOnClickListener(new KeepSafeClickListener(this));
        // The home screen's entries to the features.
        for (int entry : new int[] {R.id.home_junk, R.id.home_power_boost, R.id.home_game_boost,
                R.id.home_call_sms, R.id.home_history}) {
            // These home entries route to onClick, which dispatches on the view id.
            findViewById(entry).setOnClickListener(this);
        }

        // Looks the quiet notifications view up again by id and hides it on devices where the
        // feature is unsupported.
        if (!FeatureSupportUtils.isQuietNotificationSupported()) {
            ButterKnife.findById(this, R.id.quiet_notifications).setVisibility(View.GONE);
        }

        TextView cleanText = ButterKnife.findById(this, R.id.drawer_title);
        TextView cleanTextSub = ButterKnife.findById(this, R.id.drawer_title_sub);
        FontUtils.applyTypeface(cleanText, FontManager.getInstance(this).getTypeface());
        FontUtils.applyTypeface(cleanTextSub, FontManager.getInstance(this).getTypeface());

        StatService.onEvent(this, "adclick", "home_show");
        StatService.onEvent(this, "home", "in");
        // A new activity instance starts with no ad shown, so its first onResume requests one.
        adShown = false;
        lastAdShownTime = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu on every resume.
        supportInvalidateOptionsMenu();

        //usages
        long totalMemorySize = MemoryUtils.getTotalMemory();
        // Used memory is read from the "Active" entry of the memory details map.
        long usedMemorySize = MemoryUtils.getMemoryDetails().get("Active");
        topSectionView.setMemoryUsageParams(usedMemorySize, totalMemorySize);

        //total capacity plus junk size is used as total storage size.
        StatFs in = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Casting to long before multiplying avoids int overflow. For example, 8,000,000 blocks of
        // 4096 bytes give 32,768,000,000 bytes.
        long totalSize = (long) in.getBlockCount() * in.getBlockSize();
        long junkSize = JunkSizeStore.getTotalSize();
        // The junk size is added unless it equals the capacity exactly.
        if (totalSize != junkSize) {
            totalSize = totalSize + junkSize;
        }
        StatFs inFree = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long freeSize = (long) inFree.getFreeBlocks() * inFree.getBlockSize();
        long freeSizeSd;
        // The second free figure comes from the external_sd folder under EXTERNAL_STORAGE when it
        // exists, otherwise from EXTERNAL_STORAGE itself.
        if (new File(System.getenv("EXTERNAL_STORAGE") + "/external_sd").exists()) {
            StatFs inSd = new StatFs(System.getenv("EXTERNAL_STORAGE") + "/external_sd");
            freeSizeSd = (long) inSd.getFreeBlocks() * inSd.getBlockSize();
        } else {
            StatFs inSd = new StatFs(System.getenv("EXTERNAL_STORAGE"));
            freeSizeSd = (long) inSd.getFreeBlocks() * inSd.getBlockSize();
        }
        //add the free size of the external storage when it differs from the internal one.
        if (freeSize + freeSizeSd <= totalSize && freeSize != freeSizeSd) {
            freeSize += freeSizeSd;
        }
        // For example, with a total of 32 GB, 10 GB free and 4 GB free on the second path, free
        // becomes 14 GB and used 18 GB. If the second figure were also 10 GB, it would not be
        // added, and used would be 22 GB.
        long usedSize = totalSize - freeSize;
        topSectionView.setStorageUsageParams(usedSize, totalSize);

        UpdateManager.checkUpdate();

        // After more than 3,600,000 ms since the last display, adShown is cleared so an ad can
        // load again; abs also covers a clock set back. A lastAdShownTime of 0 means no ad has
        // shown and skips this check.
        if (lastAdShownTime > 0 && Math.abs(System.currentTimeMillis() - lastAdShownTime) > 60 * 60 * 1000) {
            adShown = false;
        }
        if (!adShown) {
            if (AdConfig.isAdTypeEnabled(AdConfig.AdType.HOME_DIALOG)) {
                // TopAdListener receives the result and starts the icon and banner downloads.
                AdManager.getInstance().loadAd(AdConfig.AdType.HOME_DIALOG, new TopAdListener(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the HOME_DIALOG ad held by AdManager when the activity goes away.
        AdManager.getInstance().releaseAd(AdConfig.AdType.HOME_DIALOG);
    }

    @Override
    public void onBackPressed() {
        // A visible ad is hidden first, and a further back press leaves the screen.
        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_lock, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.item_lock:
                // Opens the store page when the lock app is missing, otherwise launches it; the
                // item counts as handled either way, even without a launch intent.
                if (!AppInstallChecker.isInstalled("com.arcapps.lock", this)) {
                    DefaultAdHelper.openStorePage("com.arcapps.lock");
                } else {
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.arcapps.lock");
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Implemented by the top section view; onResume passes used and total pairs, with storage in
     * bytes.
     */
    public interface UsageDisplay {
        void setMemoryUsageParams(long usedSize, long totalSize);

        void setStorageUsageParams(long usedSize, long totalSize);
    }

    /**
     * One instance per loaded ad, shared by the icon and banner listeners; the ad is displayed
     * once both bitmaps are non-null.
     */
    static final class AdHolder {
        public AdItem adData;
        public Bitmap iconBitmap;
        public Bitmap bannerBitmap;
    }
}
