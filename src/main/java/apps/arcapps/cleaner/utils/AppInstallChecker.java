/*
 * Queries the PackageManager about one package; each method turns NameNotFoundException into false
 * or null instead of letting it through.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import apps.arcapps.cleaner.App;

/**
 * Answers whether an app is installed and enabled, and gives its icon.
 */
public final class AppInstallChecker {
  private AppInstallChecker() {
  }

  public static boolean isInstalled(String packageName, Context context) {
    try {
      // Finding the package at all counts as installed, whether or not it is enabled.
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static boolean isEnabled(String packageName, Context context) {
    try {
      // A package that isn't installed is reported as not enabled.
      return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Returns null when the app isn't installed. */
  public static Drawable getAppIcon(String packageName) {
    try {
      // Uses the App instance's package manager, so callers don't need to pass a context.
      return App.getInstance().getPackageManager().getApplicationIcon(packageName);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
