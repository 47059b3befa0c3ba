package apps.arcapps.imageloader.core;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Fades a loaded image in over the given milliseconds.
 */
public class i extends FadeInBitmapDisplayer {
    public i(int durationMillis) {
        super(durationMillis);
    }
}
