/*
 * Shows a plain alert dialog titled as a permission request, listing the given permission names
 * one per line, with an OK button that only dismisses it.
 */
package apps.arcapps.cleaner.feature.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import apps.arcapps.cleaner.R;

/**
 * Tells the user which permissions the screen needs.
 */
public final class PermissionPopup {
  private PermissionPopup() {
  }

  public static void show(Context context, WindowManager windowManager, String... permissions) {
    new AlertDialog.Builder(context)
        .setTitle(R.string.permission_needed)
        .setMessage(android.text.TextUtils.join("\n", permissions))
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
