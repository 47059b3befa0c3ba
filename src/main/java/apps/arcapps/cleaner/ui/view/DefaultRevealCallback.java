package apps.arcapps.cleaner.ui.view;

/**
 * The callback of a reveal asked for without one: it does nothing.
 */
final class DefaultRevealCallback implements RevealButton.RevealCallback {
    final RevealButton button;

    DefaultRevealCallback(RevealButton button) {
        this.button = button;
    }

    @Override public final void onRevealStart() {
    }

    @Override public final void onRevealEnd() {
    }
}
