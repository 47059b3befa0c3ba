/*
 * An image-loading listener that forwards a finished image to ChargeAd.showImageBannerUiThread,
 * unless the ad has been released in the meantime.
 */
package apps.arcapps.cleaner.battery.view;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

final class ChargeAdImageListener extends SimpleImageLoadingListener {
    final ChargeAd chargeAd;

    ChargeAdImageListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Images that finish after releaseAd are dropped and never reach the view.
        if (!chargeAd.mAdReleased) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            chargeAd.showImageBannerUiThread(loadedImage);
        }
    }
}
