/*
 * Fills in and reveals the small native ad on the call and SMS screen once its icon bitmap has
 * loaded. IconLoadListener posts it to the UI thread because it changes views. It shows the ad
 * container, hands it to AdManager, sets the ad's name, description, action text and icon through
 * an AdHolder, and logs a show event.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.sdk.Analytics;

final class AdIconShowTask implements Runnable {

    final IconLoadListener parent;
    final Bitmap icon;

    AdIconShowTask(IconLoadListener parent, Bitmap icon) {
        this.parent = parent;
        this.icon = icon;
    }

    @Override
    public final void run() {
        this.parent.activity.smallNativeAdView.setVisibility(View.VISIBLE);
        AdManager.getInstance().showAd(parent.activity.adType, parent.activity.smallNativeAdView);
        CallSmsActivity.AdHolder holder = new CallSmsActivity.AdHolder(parent.activity.smallNativeAdView);
        holder.titleView.setText(parent.adData.getAppName());
        holder.summaryView.setText(parent.adData.getAppDesc());
        holder.actionView.setText(parent.adData.getActionText());
        holder.imageView.setImageBitmap(icon);
        // The Facebook flag is hidden for every ad shown through this task.
        holder.facebookFlagView.setVisibility(View.GONE);
        Analytics.logEvent("adclick", "callsmsad_show");

    }

}
