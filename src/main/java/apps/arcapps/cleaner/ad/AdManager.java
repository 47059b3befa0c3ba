/*
 * Singleton that chooses, per ad type, which native loader serves a request and remembers that
 * choice so a later showAd binds the same loader. loadAd draws randomly against a ratio read from
 * preferences. requestAd picks by item count and lets only one request per type through until
 * loadAd resets the counter. Loaders are cached per type in two maps and reused. initSdks
 * initializes each SDK at most once, and preloadImage warms the image cache.
 */
package apps.arcapps.cleaner.ad;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdConfig.AdType;
import apps.arcapps.cleaner.utils.CommonUtils;

import com.arrkii.nativesdk.SDK;
import com.sun.SunAdConfig;
import com.sun.SunmobiLib;

import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Random;

public final class AdManager {

	private boolean sdkInited = false;
	private boolean sunmobiInited = false;

	/**
	 * Number of draws out of ratioLimit that pick the BatMobi loader in loadAd; 0 means it is
	 * never picked.
	 */
	private int batRatio = 0;
	private int ratioLimit = 100;

	private HashMap<AdType, AdLoader> batLoaders = new HashMap<AdType, AdLoader>();
	private HashMap<AdType, AdLoader> defaultLoaders = new HashMap<AdType, AdLoader>();
	/**
	 * Last loader chosen per type: 0 for the default loader, 1 for the BatMobi loader, -1 after
	 * release.
	 */
	private HashMap<AdType, Integer> loaderKinds = new HashMap<AdType, Integer>();
	/**
	 * 0 after loadAd and 1 after a successful requestAd; a value above 0 makes requestAd refuse
	 * further requests.
	 */
	private HashMap<AdType, Integer> requestCounts = new HashMap<AdConfig.AdType, Integer>();

	private Random random = new Random();

    private AdManager() {
        loadPrefs();
    }

    private static AdManager instance = null;

    /**
     * Synchronized, so concurrent first calls create a single instance; the constructor reads the
     * ratio from preferences.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    protected final void loadPrefs() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        int ratio = sp.getInt("batmobi", 0);
        // Negative stored values clamp to 0. A value of 100 or more makes every draw in loadAd
        // choose BatMobi, since nextInt(100) never reaches it.
        batRatio = ratio >= 0 ? ratio : 0;

        ratioLimit = 100;
    }

    /**
     * Load ad
     * 
     * @param type the ad type info
     * @param listener listenner for ad event.
     */
    public final void loadAd(AdType type, AdLoadCallback listener) {
		// Resetting the counter here is what lets requestAd fire again for this type.
		requestCounts.put(type, 0);
        AdLoader loader;
		// Example with batRatio 30: nextInt(100) returns 0 to 99, so draws 0 to 29 pick case 1 (a
		// 30% chance) and draws 30 to 99 pick the default loader.
		switch (random.nextInt(ratioLimit) >= batRatio ? 0 : 1) {
		case 1:// bat
			loaderKinds.put(type, 1);
            loader = batLoaders.get(type);
            if (loader == null) {
                loader = new BatMobiNativeAd(type);
                batLoaders.put(type, loader);
            }
            loader.load(listener);
			break;
		default:
			loaderKinds.put(type, 0);
            loader = defaultLoaders.get(type);
            if (loader == null) {
            	loader = new ArrkiiNativeAd(type);
            	defaultLoaders.put(type, loader);
            }
			loader.load(listener);
			break;
		}
    }

    /**
     * Bind ad view
     * 
     * @param type the type would bind the ad view.
     * @param view the ad host view.
     */
    public final void showAd(AdType type, View view) {
    	AdLoader loader = null;
		// A type that was never loaded, or was released, maps to -1, so no loader is found and
		// nothing is bound.
		switch (loaderKinds.get(type) != null ? loaderKinds.get(type) : -1) {
		case 0:
			loader = defaultLoaders.get(type);
			break;
		case 1:// bat
			loader = batLoaders.get(type);
			break;
		}
    	if (loader != null) {
    		loader.bind(view);
    	}
    }

    /**
     * release the ad view caches.
     * 
     * @param type
     */
    public final void releaseAd(AdType type) {
	        // Releases both cached loaders whichever was used last; they stay in the maps and are
	        // reused by the next load.
	        AdLoader loader = batLoaders.get(type);
	        if (loader != null) {
	        	loader.release();
	        }
	        loader = defaultLoaders.get(type);
	        if (loader != null) {
	        	loader.release();
	        }
        // Makes showAd a no-op for this type until the next load or request.
        loaderKinds.put(type, -1);
    }
    
    /**
     * Load ad
     * 
     * @param type the ad type info
     * @param listener listenner for ad event.
     * @param itemCount count of item
     */
	public final boolean requestAd(AdType type, AdLoadCallback listener,
			int itemCount) {
		Integer count = requestCounts.get(type);
		int c = count == null ? 0 : count;
		// An item count of 1 selects the default loader; any other count, including 0, selects
		// BatMobi.
		boolean useDefaultLoader = itemCount == 1;
		// A request already went out and loadAd has not reset the counter, so nothing is loaded
		// and the caller learns that through false.
		if (c > 0) {
			return false;
		}
		requestCounts.put(type, c + 1);
		AdLoader loader = null;
		if (useDefaultLoader) {
			loaderKinds.put(type, 0);
			// Reuses the cached loader or creates one, then caches it.
			loader = (loader = defaultLoaders.get(type)) != null ? loader
					: new ArrkiiNativeAd(type);
			defaultLoaders.put(type, loader);
		} else {
			loaderKinds.put(type, 1);
			loader = (loader = batLoaders.get(type)) != null ? loader
					: new BatMobiNativeAd(type);
			batLoaders.put(type, loader);
		}
		loader.load(listener);
		return true;
	}

    /**
     * initialize the ad sdks.
     */
    public final synchronized void initSdks() {
        // Each flag guards a one-time init; the synchronized method keeps two threads from both
        // initializing.
        if (!sunmobiInited) {
            final SunAdConfig config = new SunAdConfig();
            config.setAdsNum(50);
            config.setCreatives("1200x627");
            config.setChannel("YOUR_SUNMOBI_CHANNEL");
            SunmobiLib.init(App.getInstance(),
                    "YOUR_SUNMOBI_APP_KEY", // app key
                    config);// a configuration.
            sunmobiInited = true;
        }

        if (!sdkInited) {
            SDK.init(App.getInstance(), "YOUR_ARRKII_APP_ID", "YOUR_ARRKII_PUBLISHER_ID", null);
            sdkInited = true;
        }
    }

    /**
     * Empty URLs are skipped. The image is fetched into the memory cache with no listener, so
     * later displays of the same URL can hit the cache.
     */
    protected final void preloadImage(String url) {
        if (!CommonUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, imageOptions, null);
        }
    }
    /**
     * RGB_565 uses half the memory per pixel of ARGB_8888 but drops transparency.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

}
