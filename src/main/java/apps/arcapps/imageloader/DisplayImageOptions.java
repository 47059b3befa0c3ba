/*
 * Wraps Universal Image Loader's display options. Builder forwards each setting to the library's
 * builder and build wraps the result; the package-private of unwraps it again for ImageLoader, so
 * no caller outside the package handles the library's type.
 */
package apps.arcapps.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Options of one image load, built by {@link Builder}.
 */
public final class DisplayImageOptions {
    /**
     * The library's options that are handed to each load.
     */
    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }

    static com.nostra13.universalimageloader.core.DisplayImageOptions of(
            DisplayImageOptions options) {
        // Null means defaults: each call then builds a fresh options object, which still carries
        // the main-looper handler.
        return options != null ? options.options : new Builder().build().options;
    }

    public static class Builder {
        /**
         * The handler on the main looper makes the library deliver results on the main thread,
         * even for loads started from a background thread.
         */
        private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .handler(new Handler(Looper.getMainLooper()));

        public Builder cacheInMemory(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        public Builder considerExifParams(boolean consider) {
            builder.considerExifParams(consider);
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public Builder displayer(BitmapDisplayer displayer) {
            builder.displayer(displayer);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(builder.build());
        }
    }

    /**
     * Declares no members of its own, so it behaves exactly as Builder.
     */
    public static class DisplayOptionsBuilder extends Builder {
    }
}
