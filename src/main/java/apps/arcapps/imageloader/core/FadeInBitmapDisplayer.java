package apps.arcapps.imageloader.core;

/**
 * Fades a loaded image in over the given milliseconds.
 */
public class FadeInBitmapDisplayer
        extends com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer {
    public FadeInBitmapDisplayer(int durationMillis) {
        super(durationMillis);
    }
}
