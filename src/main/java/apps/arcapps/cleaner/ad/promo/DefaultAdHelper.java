/*
 * Picks a built-in house banner when no server banner is available, and opens store pages when
 * such a banner is clicked. pickDefaultAd narrows a fixed list of source ids to those whose app is
 * not installed, splits 100 into equal slices across them, and draws a random number to choose
 * one. It returns a BannerAd with a MarketClick. openMarket tries a third-party store app, then
 * the Play Store app, then a browser, logging which path was taken.
 */
package apps.arcapps.cleaner.ad.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdConfig.AdType;
import apps.arcapps.cleaner.utils.AppInstallChecker;
import apps.arcapps.cleaner.utils.AppUtils;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class DefaultAdHelper {

    /**
     * Used when promotion is enabled; the reduced list below leaves out ids 0 and 5.
     */
    private final static int[] fullSourceIds = {0, 4, 5, 6, 7};

    private final static int[] reducedSourceIds = {4, 6, 7};

    private static Random random = new Random();

    public static BannerAd pickDefaultAd(AdType type) {
        BannerAd result = null;
        final App app = App.getInstance();

        List<Integer> sourceIdList = new ArrayList<Integer>();
        // fill list with the sources whose app is not installed yet.
        for (int sourceId : AdConfig.isPromotionEnabled() ? fullSourceIds : reducedSourceIds) {
            String pkg;
            switch (sourceId) {
                case 0:
                    pkg = "com.trigtech.privateme";
                    break;
                case 4:
                    pkg = "com.arcapps.battery";
                    break;
                case 5:
                    pkg = "com.trigtech.cloneit";
                    break;
                case 6:
                    pkg = "com.arcapps.videoplayer";
                    break;
                case 7:
                    pkg = "com.arcapps.keepsafe";
                    break;
                default:
                    // Covers ids with no mapped package; neither id list contains one.
                    pkg = "5star";
                    break;
            }
            // Skips duplicate ids. For CHARGE_BANNER every source is kept whatever its install
            // state.
            if (!sourceIdList.contains(sourceId)
                    && (TextUtils.isEmpty(pkg)
                        || type == AdType.CHARGE_BANNER
                        || !AppInstallChecker.isInstalled(pkg, app))) {
                sourceIdList.add(sourceId);
            }
        }

        // When every candidate app is installed the list is empty and the method returns null.
        if (!sourceIdList.isEmpty()) {
            // build ratios.
            List<Pair<Integer, Integer>> ratios = new ArrayList<Pair<Integer, Integer>>();
            // Example with 3 sources: the gap is 33 and the thresholds are 33, 66 and 100. The
            // last threshold is forced to 100, so the remainder left by integer division goes to
            // the last source.
            int gap = 100 / sourceIdList.size();
            for (int index = 0; index < sourceIdList.size(); index++) {
                int sourceId = sourceIdList.get(index);
                if (index == sourceIdList.size() - 1) {
                    ratios.add(new Pair<Integer, Integer>(sourceId, 100));
                } else {
                    ratios.add(new Pair<Integer, Integer>(sourceId, (index + 1) * gap));
                }
            }

            // Draws 0 to 99, and the first source whose threshold exceeds the draw wins; with the
            // thresholds above, a draw of 50 picks the second source.
            int ranIdx = random.nextInt(100);
            for (int index = 0; index < sourceIdList.size(); index++) {
                int sourceId = sourceIdList.get(index);
                if (ranIdx < ratios.get(index).second) {
                    if (type == AdType.CHARGE_BANNER && sourceId == 2) {
                        sourceId = sourceIdList.get(0);
                    }

                    switch (sourceId) {
                        case 0:
                            result = new BannerAd(sourceId, "PrivateMe", "com.trigtech.privateme", R.drawable.default_ad_privateme);
                            result.clickAction = new MarketClick("PrivateMe", result.packageName);
                            break;
                        case 5:
                            result = new BannerAd(sourceId, "CLONEiT", "com.trigtech.cloneit", R.drawable.default_ad_cloneit);
                            result.clickAction = new MarketClick("CLONEiT", result.packageName);
                            break;
                        case 6:
                            result = new BannerAd(sourceId, "MVPlayer", "com.arcapps.videoplayer", R.drawable.default_ad_mv);
                            result.clickAction = new MarketClick("MVPlayer", result.packageName);
                            break;
                        case 4:
                            result = new BannerAd(sourceId, "BatterySaver", "com.arcapps.battery", R.drawable.default_ad_battery);
                            result.clickAction = new MarketClick("BatterySaver", result.packageName);
                            break;
                        case 7:
                            result = new BannerAd(sourceId, "KeepSecret", "com.arcapps.keepsafe", R.drawable.keep_secret_promotion);
                            result.clickAction = new MarketClick("KeepSecret", result.packageName);
                            break;
                        default:
                            result = new BannerAd(sourceId, "5star", "5star", R.drawable.def_ad_5stars);
                            // The 5star ad points its store click at this app's own package.
                            result.clickAction = new MarketClick("5star", app.getPackageName());
                            break;
                    }
                    break;
                }
            }
        }
        // Logs null when nothing was picked.
        Logger.log("DefaultAdHelper", "default ad is: %s", result);
        return result;
    }

    public static void openStorePage(String packageName) {
        final String targetUrl = String.format(Locale.ENGLISH,
                "http://play.google.com/store/apps/details?id=%s", packageName);
        openMarket(packageName, targetUrl);
    }

    public static void openMarket(String packageName, String targetUrl) {
        final Context context = App.getInstance();
        final Intent intent = new Intent("android.intent.action.VIEW");
        // The market URI always carries the same fixed referrer, whatever app is being promoted.
        intent.setData(Uri.parse(String.format(Locale.ENGLISH,
                "market://details?id=%s&referrer=utm_source=batterysaver", packageName)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The store app checked first wins over the Play Store app. In each branch a launch
        // failure falls back to opening the web URL in a browser, logged as gp_browser.
        if (AppInstallChecker.isInstalled("com.mobile.indiapp", context)) {
            intent.setPackage("com.mobile.indiapp");
            try {
                context.startActivity(intent);
                StatService.onEvent(App.getInstance(), "adcli_jump", "9apps");
            } catch (Exception e) {
                AppUtils.openUrl(targetUrl, context);
                StatService.onEvent(App.getInstance(), "adcli_jump", "gp_browser");
            }
        } else if (AppInstallChecker.isInstalled("com.android.vending", context)) {
            intent.setPackage("com.android.vending");
            try {
                context.startActivity(intent);
                StatService.onEvent(App.getInstance(), "adcli_jump", "gp");
            } catch (Exception e) {
                AppUtils.openUrl(targetUrl, context);
                StatService.onEvent(App.getInstance(), "adcli_jump", "gp_browser");
            }
        } else {
            AppUtils.openUrl(targetUrl, context);
            StatService.onEvent(App.getInstance(), "adcli_jump", "gp_browser");
        }
    }

    private final static class MarketClick implements BannerAd.ClickAction {

        private String label;
        private String packageName;

        public MarketClick(String label, String packageName) {
            this.label = label;
            this.packageName = packageName;
        }

        @Override
        public final void onClick() {
            // Every click goes through openMarket with the web URL as fallback, then records a
            // click event named after the label.
            final String url = String.format(Locale.ENGLISH, "http://play.google.com/store/apps/details?id=%s",
                    packageName);
            openMarket(packageName, url);
            StatService.onEvent(App.getInstance(), "adcli_bg", label + "_cli");
        }
    }
}
