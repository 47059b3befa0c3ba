/*
 * Converts dp to pixels with the given metrics, rounded to the nearest pixel: 10dp at density 1.5
 * gives 15.
 */
package apps.arcapps.cleaner.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionConverter {
  private DimensionConverter() {
  }

  public static int dpToPx(int dp, DisplayMetrics metrics) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
  }
}
