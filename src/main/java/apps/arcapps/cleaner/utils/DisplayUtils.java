/*
 * Converts dp to pixels with the context's density, rounded: 3.3dp at density 2 gives 7.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;

public final class DisplayUtils {
  private DisplayUtils() {
  }

  public static int dpToPx(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
