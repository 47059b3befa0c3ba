package apps.arcapps.imageloader.core;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Hears the end of a load: {@link #onLoadingComplete} gets the bitmap, or null when it failed.
 */
public class SimpleImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingComplete(imageUri, view, null);
    }

    @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
