/*
 * Runnable that passes its ShortcutAnimationStarter to the static playTitleAnimation, so the title
 * animation can be posted to a handler as a task.
 */
package apps.arcapps.cleaner.feature.gameboost;

/**
 * Plays the shortcut screen's title animation.
 */
final class TitleAnimationTask implements Runnable {
	final ShortcutAnimationStarter starter;

	TitleAnimationTask(ShortcutAnimationStarter starter) {
		this.starter = starter;
	}

	@Override
	public final void run() {
		ShortcutAnimationStarter.playTitleAnimation(starter);
	}
}
