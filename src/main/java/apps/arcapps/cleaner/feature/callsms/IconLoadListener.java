/*
 * Receives the loaded ad icon and, only for a non-null bitmap, posts AdIconShowTask to the UI
 * thread with this listener, whose activity and ad data the task reads to fill the ad view. A null
 * bitmap is only logged, so the ad stays hidden.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.graphics.Bitmap;
import android.view.View;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

final class IconLoadListener extends SimpleImageLoadingListener {

    final CallSmsActivity activity;
    final AdItem adData;

    IconLoadListener(CallSmsActivity activity, AdItem adData) {
        this.activity = activity;
        this.adData = adData;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Logger.log("CallSmsActivity", "load icon succ: %s", loadedImage);
        if (loadedImage != null) {
            TaskExecutor.runOnUiThread(new AdIconShowTask(this, loadedImage));
        }
    }

}
