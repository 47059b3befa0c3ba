/*
 * Only holds the AdsCallback contract. onAdsLoaded receives the ad rows, and onAdsEmpty signals
 * none.
 */
package apps.arcapps.cleaner.feature.callsms;

import apps.arcapps.cleaner.feature.callsms.model.AdRow;

import java.util.ArrayList;

/**
 * Loads ad rows for a list.
 */
public final class AdRowLoader {
    private AdRowLoader() {
    }

    public interface AdsCallback {
        void onAdsLoaded(ArrayList<AdRow> data);

        void onAdsEmpty();
    }
}
