/*
 * Width and height that a load decodes down to, passed straight to the library's ImageSize.
 */
package apps.arcapps.imageloader.core;

public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {
    public ImageSize(int width, int height) {
        super(width, height);
    }
}
