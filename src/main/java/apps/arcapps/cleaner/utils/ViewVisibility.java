/*
 * hide uses GONE, so the hidden view also gives up its space in the layout.
 */
package apps.arcapps.cleaner.utils;

import android.view.View;

public final class ViewVisibility {
  private ViewVisibility() {
  }

  public static void show(View view) {
    view.setVisibility(View.VISIBLE);
  }

  public static void hide(View view) {
    view.setVisibility(View.GONE);
  }
}
