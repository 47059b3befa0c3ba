/*
 * Background task that fills BusinessAdManager with banner ads. It uses the JSON it was given or,
 * when that is null, the string saved under business_data in the default preferences. It then
 * builds the five banner types in turn and finally clears the manager's loading flag.
 */
package apps.arcapps.cleaner.ad.promo;

import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdConfig.AdType;
import apps.arcapps.cleaner.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BusinessDataLoader implements Runnable {

    final BusinessAdManager manager;
    final JSONObject data;

    BusinessDataLoader(BusinessAdManager manager, JSONObject data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public final void run() {
        JSONObject jsonObj = data;
        // A missing or unparsable stored string leaves jsonObj null, so no banners are built, but
        // the loading flag is still reset below.
        if (jsonObj == null) {
            String value = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString("business_data", "");
            if (!CommonUtils.isEmpty(value)) {
                try {
                    jsonObj = new JSONObject(value);
                } catch (JSONException e) {
                }
            }
        }
        if (jsonObj != null) {
            BusinessAdManager.loadBanner(manager, AdType.JUNK_BANNER, jsonObj);
            BusinessAdManager.loadBanner(manager, AdType.MEMORY_BANNER, jsonObj);
            BusinessAdManager.loadBanner(manager, AdType.POWER_BANNER, jsonObj);
            BusinessAdManager.loadBanner(manager, AdType.SMS_BANNER, jsonObj);
            BusinessAdManager.loadBanner(manager, AdType.CHARGE_BANNER, jsonObj);
        }

        // Must come last: getAd and clear ignore the map until this flag drops.
        manager.loading = false;
    }
}
