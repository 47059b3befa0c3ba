/*
 * Lazily created singleton: the first getInstance call loads Roboto Light from the assets and
 * derives the bold face from it, and later calls return the same typefaces whatever context they
 * pass.
 */
package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, read once from the assets.
 */
public final class FontManager {
  private static FontManager instance;
  private final Typeface typeface;
  private final Typeface boldTypeface;

  private FontManager(Context context) {
    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Light.ttf");
    boldTypeface = Typeface.create(typeface, Typeface.BOLD);
  }

  /**
   * Synchronized so that two threads calling first don't each create an instance.
   */
  public static synchronized FontManager getInstance(Context context) {
    if (instance == null) {
      // Holds the application context, so an activity passed in isn't kept by the singleton.
      instance = new FontManager(context.getApplicationContext());
    }
    return instance;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public Typeface getBoldTypeface() {
    return boldTypeface;
  }
}
