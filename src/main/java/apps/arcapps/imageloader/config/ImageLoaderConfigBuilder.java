/*
 * Wraps Universal Image Loader's configuration builder. Each setter forwards its value and returns
 * this for chaining, and build gives the configuration that ImageLoader.init takes.
 */
package apps.arcapps.imageloader.config;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Builds the image loader's configuration.
 */
public final class ImageLoaderConfigBuilder {
    private final ImageLoaderConfiguration.Builder builder;

    public ImageLoaderConfigBuilder(Context context) {
        // The context is what the library's builder needs to find its default cache locations.
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public ImageLoaderConfigBuilder threadPoolSize(int size) {
        builder.threadPoolSize(size);
        return this;
    }

    public ImageLoaderConfigBuilder threadPriority(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    public ImageLoaderConfigBuilder memoryCacheSizePercentage(int percentage) {
        // The memory cache's share of the app's available memory, as a percentage.
        builder.memoryCacheSizePercentage(percentage);
        return this;
    }

    public ImageLoaderConfigBuilder diskCacheSize(int size) {
        // The disk cache's maximum size, in bytes.
        builder.diskCacheSize(size);
        return this;
    }

    /** Keeps the loader's defaults for everything not set above. */
    public ImageLoaderConfigBuilder applyDefaults() {
        // Changes nothing; any value that is left unset takes the library's default when build
        // runs.
        return this;
    }

    public ImageLoaderConfiguration build() {
        return builder.build();
    }
}
