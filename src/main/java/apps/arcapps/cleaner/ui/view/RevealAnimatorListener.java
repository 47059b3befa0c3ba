package apps.arcapps.cleaner.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.utils.FeatureSupportUtils;

/**
 * Restores the button background as the reveal begins, so the growing circle uncovers it. At the
 * end it sets isRevealed and calls onRevealEnd.
 */
final class RevealAnimatorListener extends AnimatorListenerAdapter {
    final RevealButton button;
    final RevealButton.RevealCallback callback;

    RevealAnimatorListener(RevealButton button, RevealButton.RevealCallback callback) {
      this.button = button;
      this.callback = callback;
    }

    @Override public final void onAnimationStart(Animator animation) {
      FeatureSupportUtils.setBackground(button, button.background);
      callback.onRevealStart();
    }

    @Override public final void onAnimationEnd(Animator animation) {
      button.isRevealed = true;
      callback.onRevealEnd();
    }
  }
