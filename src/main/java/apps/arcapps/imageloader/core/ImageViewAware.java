/*
 * Lets the library display a loaded image into the given ImageView.
 */
package apps.arcapps.imageloader.core;

import android.widget.ImageView;

public class ImageViewAware extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware {
    public ImageViewAware(ImageView imageView) {
        super(imageView);
    }
}
