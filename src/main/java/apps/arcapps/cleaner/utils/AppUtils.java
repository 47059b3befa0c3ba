package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

public final class AppUtils {
  private AppUtils() {
  }

  /** Opens the url in a browser; does nothing when none can. */
  public static void openUrl(String url, Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      // no browser
    }
  }

  public static void loadImage(ImageView imageView, int imageRes) {
    imageView.setImageResource(imageRes);
  }
}
