/*
 * Restores the center titles when the animation it listens to ends: the boosting text and progress
 * bar are hidden, and the second title shows the selected item's name followed by an ellipsis.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.utils.ViewVisibility;

final class GameboostAnimationEndListener
	extends AnimatorListenerAdapter {
	final GameboostActivity activity;

	GameboostAnimationEndListener(
		GameboostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		ViewVisibility.hide(this.activity.mBoostingText);
		ViewVisibility.hide(this.activity.mProgressBar);
		// Alpha is zeroed as well as hidden, so the text starts transparent if it is shown again.
		this.activity.mBoostingText.setAlpha(0.0F);
		this.activity.mCenterTitle1.setText("");
		// selectedItem must be set by the time this runs, or the title lookup throws.
		this.activity.mCenterTitle2.setText(this.activity
			.selectedItem.title + "...");
	}
}
