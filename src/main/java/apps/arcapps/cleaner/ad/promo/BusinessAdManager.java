/*
 * Keeps one server-configured banner ad per ad type, built in the background from JSON and served
 * with a built-in fallback. load starts a BusinessDataLoader on TaskExecutor, which calls
 * loadBanner for each banner type and then clears the volatile loading flag. While that flag is
 * set, getAd and clear leave the map alone, and getAd returns a default ad from DefaultAdHelper.
 * loadBanner turns each entry's link into an Intent, downloads its banner synchronously and
 * attaches show and click tracking.
 */
package apps.arcapps.cleaner.ad.promo;

import android.content.Intent;
import android.graphics.Bitmap;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.ad.AdConfig.AdType;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.CommonUtils;

import com.baidu.mobstat.StatService;

import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONObject;

/**
 * Unified business ads manager.
 * 
 */
public class BusinessAdManager {

    private int cacheState = -2;

    protected ArrayBlockingQueue<BannerAd> adQueue = new ArrayBlockingQueue<BannerAd>(6);

    private BusinessAdManager() {
    }

    /**
     * Shared with loadBanner's synchronous image downloads.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Volatile so the worker thread's reset to false is seen by callers on other threads.
     */
    volatile boolean loading;
    /**
     * Written by the loader thread only while loading is true; the other methods touch it only
     * when loading is false.
     */
    HashMap<AdType, BannerAd> adsByType = new HashMap<AdType, BannerAd>();

    private static BusinessAdManager instance = null;

    public static BusinessAdManager getInstance() {
        if (instance == null) {
            synchronized (BusinessAdManager.class) {
                if (instance == null) {
                    instance = new BusinessAdManager();
                }
            }
        }
        return instance;
    }

    public final void load(JSONObject json) {
        // A second load while one is running is ignored, even if it carries different JSON.
        if (!loading) {
            loading = true;
            // Cleared before the worker starts, so banners from an older config do not survive a
            // reload.
            adsByType.clear();
            TaskExecutor.execute(new BusinessDataLoader(this, json));
        }
    }

    public final void clear() {
        if (!loading) {
            adsByType.clear();
        }
    }

    public final BannerAd getAd(AdType type) {
        BannerAd ad;
        if (!loading) {
            ad = adsByType.get(type);
            if (ad != null) {
                Intent intent = ad.intent;
                if (intent != null) {
                    // The fpkg extra names the advertised package; an empty value means there is
                    // nothing to check.
                    String fpkg = intent.getStringExtra("fpkg");
                    // keep the ad unless its target app is already installed.
                    if (CommonUtils.isEmpty(fpkg) || !AppInstallChecker.isInstalled(fpkg, App.getInstance())) {
                        return ad;
                    }
                }
                // Reached when the ad has no intent or its target app is already installed. The
                // entry is dropped so later calls go straight to the fallback.
                adsByType.remove(type);
            }
        }
        // The fallback may be null when DefaultAdHelper finds no source to promote.
        ad = DefaultAdHelper.pickDefaultAd(type);
        return ad;
    }

    /**
     * A ad entity that track ad showing event.
     */
    private final static class ShownTrackedAd extends BannerAd {

        /**
         * Records a show event labelled with the banner title, which can be empty when the config
         * had no logo or text.
         */
        @Override
        public final void recordShow() {
            StatService.onEvent(App.getInstance(), "adcli_business", "adshow_" + title);
        }
    }

    private final static class IntentClick implements BannerAd.ClickAction {
        private AdType adType;
        private Intent intent;
        private String title;

        public IntentClick(AdType adType, Intent intent, String title) {
            this.adType = adType;
            this.intent = intent;
            this.title = title;
        }

        @Override
        public final void onClick() {
            // Without a type or an intent a click does nothing.
            if (adType == null || intent == null)
                return;

            boolean shouldMarket = false;
            // market or download local.
            String url = intent.getDataString();

            // Only http links that carry the boolean download extra and a non-empty fpkg go to the
            // update notifier; every other case launches the intent directly.
            if (url != null && url.startsWith("http") && intent.getBooleanExtra("download", false)) {
                String fpkg = intent.getStringExtra("fpkg");
                if (!CommonUtils.isEmpty(fpkg)) {
                	// This path records no click event.
                	com.trigtech.update.UpdateNotifier.notifyUpdate(fpkg, url, title, App.getInstance().getString(R.string.update_notify_des));
                } else {
                    shouldMarket = true;
                }
            } else {
                shouldMarket = true;
            }
            if (shouldMarket) {
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launch failures are swallowed, and the click event below is still recorded.
                try {
                    App.getInstance().startActivity(intent);
                } catch (Throwable e) {
                }

                StatService.onEvent(App.getInstance(), "adcli_business", title + "_cli");
            }
        }
    }

    /**
     * Builds the banner for type from the JSON section named type.toString(). It is stored in the
     * manager's map only if link, intent and banner image all succeed.
     */
    static void loadBanner(BusinessAdManager manager, AdType type, JSONObject object) {
        BannerAd ad = new ShownTrackedAd();

        JSONObject sub = object.optJSONObject(type.toString());
        // A missing section removes any stored banner for this type; the other early returns below
        // leave the map untouched.
        if (sub == null) {// invalidate exist one.
            manager.adsByType.remove(type);
            return;
        }

        String value = sub.optString("link");
        if (CommonUtils.isEmpty(value)) {
            return;
        }

        try {
            ad.intent = Intent.parseUri(value, 0);
        } catch (URISyntaxException e) {
            return;
        }
        if (ad.intent == null) {
            return;
        }
        // Makes the server link resolve as a browsable intent without an explicit component or
        // selector, and strips URI read and write grant flags.
        ad.intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ad.intent.setComponent(null);
        ad.intent.setSelector(null);
        ad.intent.setFlags(ad.intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

        value = sub.optString("banner");
        if (CommonUtils.isEmpty(value)) {
            return;
        }
        // Blocking download, acceptable because this runs on the loader thread; a failed download
        // drops the banner.
        ad.banner = ImageLoader.getInstance().loadImageSync(value, manager.imageOptions);
        if (ad.banner == null) {
            return;
        }

        // Logo is optional, and title and body are read only when a logo is present, so without
        // one they stay at their defaults.
        value = sub.optString("logo");
        if (!CommonUtils.isEmpty(value)) {
            ad.logo = ImageLoader.getInstance().loadImageSync(value, manager.imageOptions);
            sub = sub.optJSONObject("txt");
            if (sub != null) {
                ad.title = sub.optString("title");
                ad.body = sub.optString("body");
            }
        }

        // A market: link with no package is pinned to the first installed store app from the two
        // checked. If neither is installed, the intent is left unpinned.
        String pkg = ad.intent.getPackage();
        // check action.
        if (CommonUtils.isEmpty(pkg)) {
            String url = ad.intent.getDataString();
            if (url != null && url.startsWith("market")) {
                if (AppInstallChecker.isInstalled("com.mobile.indiapp", App.getInstance())) {
                    pkg = "com.mobile.indiapp";
                } else if (AppInstallChecker.isInstalled("com.android.vending", App.getInstance())) {
                    pkg = "com.android.vending";
                }
                if (!CommonUtils.isEmpty(pkg)) {
                    ad.intent.setPackage(pkg);
                }
            }
        }
        // 3 marks server banners, apart from the default-ad source ids.
        ad.sourceType = 3;
        ad.clickAction = new IntentClick(type, ad.intent, ad.title);

        manager.adsByType.put(type, ad);
    }
}
