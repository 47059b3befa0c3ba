/*
 * Runs on each frame of the progress animation: it scales the animated integer from the arc's
 * minProgress to maxProgress range onto 0 to sweepAngle, stores it as fillAngle and invalidates
 * the arc so the next draw uses it.
 */
package apps.arcapps.cleaner.ui.view;

import android.animation.ValueAnimator;

/**
 * Turns the animated progress into the filled angle and redraws the arc.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ArcProgress arcProgress;

    ProgressUpdateListener(ArcProgress arcProgress) {
        this.arcProgress = arcProgress;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // Example: with minProgress 0, maxProgress 100 and sweepAngle 270, an animated value of 50
        // gives 270 * 50 / 100 = 135.
        arcProgress.fillAngle = (arcProgress.sweepAngle * (value - arcProgress.minProgress))
                / (arcProgress.maxProgress - arcProgress.minProgress);
        arcProgress.invalidate();
    }
}
