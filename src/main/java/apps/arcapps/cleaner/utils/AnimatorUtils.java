/*
 * Builds scale animators for a view and returns them unstarted; popOut and popBack can be passed
 * to together so that they play at the same time.
 */
package apps.arcapps.cleaner.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class AnimatorUtils {
  private AnimatorUtils() {
  }

  /** Grows the view a little. */
  public static Animator popOut(View view) {
    // Scales to 20% over the normal size.
    return scaleTo(view, 1.2f);
  }

  /** Brings the view back to its size. */
  public static Animator popBack(View view) {
    return scaleTo(view, 1f);
  }

  public static AnimatorSet together(Animator... animators) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(animators);
    return set;
  }

  /**
   * Both axes animate from their current values to the same target, so popBack after popOut goes
   * from 1.2 back to 1.
   */
  private static Animator scaleTo(View view, float scale) {
    return ObjectAnimator.ofPropertyValuesHolder(view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
  }
}
