/*
 * Resolves a colour resource to an ARGB int through ContextCompat.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class ColorUtils {
  private ColorUtils() {
  }

  public static int getColor(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
