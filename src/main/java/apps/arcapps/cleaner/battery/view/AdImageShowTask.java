/*
 * A Runnable that ChargeAd.showImageBannerUiThread posts to the UI thread once a network ad image
 * has loaded. It puts the bitmap into the ad image, makes the container visible, hands the
 * container to AdManager for display and logs a show event.
 */
package apps.arcapps.cleaner.battery.view;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdManager;

import com.baidu.mobstat.StatService;

final class AdImageShowTask implements Runnable {

    final ChargeAd chargeAd;
    final Bitmap bitmap;

    AdImageShowTask(ChargeAd chargeAd, Bitmap bitmap) {
        this.chargeAd = chargeAd;
        this.bitmap = bitmap;
    }

    @Override public final void run() {
        // Skips everything if the views were never looked up, which happens in ChargeAd.initUI.
        if (chargeAd.mAdImage != null) {
            chargeAd.mAdContainer.setVisibility(View.VISIBLE);
            // Removes the DefaultAdClickListener set by displayDefaultAd, so clicking the
            // container no longer runs the default ad's click action once the loaded ad is shown.
            chargeAd.mAdContainer.setOnClickListener(null);
            chargeAd.mAdImage.setImageBitmap(bitmap);

            AdManager.getInstance().showAd(chargeAd.mAdType, chargeAd.mAdContainer);
            StatService.onEvent(App.getInstance(), "adclick", "screen_adshow");
        }
    }
}
