package apps.arcapps.cleaner.ad.promo;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A house banner: a promoted app with its image, or a business ad from the server.
 */
public class BannerAd {
  public int sourceType;
  public String title;
  public String body;
  public String packageName;
  public int imageSource;
  public Intent intent;
  public Bitmap banner;
  public Bitmap logo;
  public ClickAction clickAction;

  public BannerAd() {
  }

  public BannerAd(int sourceType, String title, String packageName, int imageSource) {
    this.sourceType = sourceType;
    this.title = title;
    this.packageName = packageName;
    this.imageSource = imageSource;
  }

  public Bitmap getBitmap() {
    return banner;
  }

  public int getImageSource() {
    return imageSource;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return body;
  }

  /** Called each time the banner is shown. */
  public void recordShow() {
  }

  @Override public String toString() {
    return "BannerAd{" + sourceType + ", " + title + "}";
  }

  public interface ClickAction {
    void onClick();
  }
}
