/*
 * Small helpers: a null-or-empty string test, a connectivity check, and the default locale's
 * country and language.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public final class CommonUtils {
  private CommonUtils() {
  }

  public static boolean isEmpty(String text) {
    return text == null || text.length() == 0;
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager and a null active network are both reported as no network.
    NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
    return info != null && info.isConnected();
  }

  public static String getCountry() {
    // Can be an empty string when the default locale has no country.
    return Locale.getDefault().getCountry();
  }

  public static String getLanguage() {
    return Locale.getDefault().getLanguage();
  }
}
