package apps.arcapps.cleaner.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class FeatureSupportUtils {
  private FeatureSupportUtils() {
  }

  /** Quiet notifications need a notification listener, which came with API 18. */
  public static boolean isQuietNotificationSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
  }

  public static void setBackground(View view, Drawable background) {
    view.setBackground(background);
  }
}
