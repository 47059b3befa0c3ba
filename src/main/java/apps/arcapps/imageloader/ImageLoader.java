/*
 * Singleton in front of Universal Image Loader's own global instance, which does the loading,
 * caching and decoding. init must be called with a configuration before any load, since the
 * library refuses to work until it is initialized. Every load method converts its options through
 * DisplayImageOptions.of, so null options mean defaults. The async methods report to the listener,
 * while loadImageSync blocks the calling thread and returns the bitmap.
 */
package apps.arcapps.imageloader;

import android.graphics.Bitmap;

import apps.arcapps.imageloader.core.ImageSize;
import apps.arcapps.imageloader.core.ImageViewAware;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * The app's image loader. Loading, caching and decoding are handed to Universal Image Loader;
 * listeners hear the result on the main thread.
 */
public final class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * The library's global instance; every ImageLoader call goes to this one object.
     */
    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void init(ImageLoaderConfiguration configuration) {
        // Call once, before any load; the configuration usually comes from
        // ImageLoaderConfigBuilder.
        loader.init(configuration);
    }

    public void loadImage(String uri, DisplayImageOptions options,
            SimpleImageLoadingListener listener) {
        loader.loadImage(uri, DisplayImageOptions.of(options), listener);
    }

    public void loadImage(String uri, ImageSize size, DisplayImageOptions options,
            SimpleImageLoadingListener listener) {
        // The size is the target the library decodes the image down to.
        loader.loadImage(uri, size, DisplayImageOptions.of(options), listener);
    }

    /** Returns null when the image can't be loaded. */
    public Bitmap loadImageSync(String uri, ImageSize size, DisplayImageOptions options) {
        return loader.loadImageSync(uri, size, DisplayImageOptions.of(options));
    }

    public Bitmap loadImageSync(String uri, DisplayImageOptions options) {
        // Passes no target size, which leaves the decoded size to the library.
        return loadImageSync(uri, null, options);
    }

    public void displayImage(String uri, ImageViewAware imageAware, DisplayImageOptions options,
            SimpleImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // The image aware receives the bitmap; the progress listener hears how much of the image
        // has been read.
        loader.displayImage(uri, imageAware, DisplayImageOptions.of(options), listener,
                progressListener);
    }
}
