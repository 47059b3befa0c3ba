package apps.arcapps.cleaner.ui.view;

import android.view.View;

/**
 * Starts the reveal once the button, detached when it was asked for, has been laid out.
 */
final class RevealLayoutListener implements View.OnLayoutChangeListener {
    final RevealButton button;

    RevealLayoutListener(RevealButton button) {
        this.button = button;
    }

    @Override public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        button.removeOnLayoutChangeListener(this);
        // Only the first layout (from no size) starts it; later layouts belong to a running reveal.
        if (!button.isRevealed() && oldRight - oldLeft == 0 && oldBottom - oldTop == 0
                && right - left > 0) {
            button.startRevealAnimation();
        }
    }
}
