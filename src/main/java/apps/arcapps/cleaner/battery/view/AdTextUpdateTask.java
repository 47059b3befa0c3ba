/*
 * A Runnable posted by ChargeAd.loadIconAndBanner that writes a loaded ad's app name, description
 * and action text into the banner's text views on the UI thread.
 */
package apps.arcapps.cleaner.battery.view;

import android.view.View;

import apps.arcapps.cleaner.ad.AdItem;

final class AdTextUpdateTask implements Runnable {
    final ChargeAd chargeAd;
    final AdItem adContent;

    AdTextUpdateTask(ChargeAd chargeAd, AdItem adContent) {
        this.chargeAd = chargeAd;
        this.adContent = adContent;
    }

    @Override public final void run() {
        // initUI assigns mAdTitle, mAdDes and mAdAction together, so checking one of them covers
        // all three.
        if (chargeAd.mAdTitle != null) {
            chargeAd.mAdDes.setVisibility(View.VISIBLE);
            chargeAd.mAdTitle.setText(adContent.getAppName());
            chargeAd.mAdDes.setText(adContent.getAppDesc());
            chargeAd.mAdAction.setText(adContent.getActionText());
        }
    }
}
