/*
 * Runnable that posts a TitleAnimationTask to the activity's handler. The static
 * playTitleAnimation builds and starts the pop animation on the starter's activity views.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.AnimatorSet;

import apps.arcapps.cleaner.utils.AnimatorUtils;

final class ShortcutAnimationStarter
	implements Runnable {
	final GameboostShortcutActivity activity;

	ShortcutAnimationStarter(
		GameboostShortcutActivity activity) {
		this.activity = activity;
	}

	// Runs two animation phases on the titles and the thunder icon, one after the other
	static void playTitleAnimation(ShortcutAnimationStarter starter) {
		// The pop-out phase runs 350 ms on the three views together, then the pop-back phase runs
		// 200 ms, so the whole sequence takes 550 ms.
		AnimatorSet set = new AnimatorSet();
		set.playSequentially(AnimatorUtils.together(AnimatorUtils.popOut(starter.activity.mTitle1),
			AnimatorUtils.popOut(starter.activity.mTitle2), AnimatorUtils.popOut(starter.activity.mIconThunder))
			.setDuration(350L),
			AnimatorUtils.together(AnimatorUtils.popBack(starter.activity.mTitle1),
				AnimatorUtils.popBack(starter.activity.mTitle2), AnimatorUtils.popBack(starter.activity.mIconThunder))
				.setDuration(200L));
		set.start();
	}

	@Override
	public final void run() {
		// Posting through the handler runs the task later on the handler's thread, not inside this
		// run call.
		this.activity.handler.post(new TitleAnimationTask(this));
	}
}
