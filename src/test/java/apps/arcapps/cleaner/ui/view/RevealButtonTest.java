package apps.arcapps.cleaner.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealButtonTest {
  @Test public void revealAskedBeforeAttachingEndsRevealed() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RevealButton button = new RevealButton(activity);
    button.startRevealAnimation();
    assertFalse(button.isRevealed());
    FrameLayout root = new FrameLayout(activity);
    root.addView(button, 200, 60);
    activity.setContentView(root);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(button.isRevealed());
  }
}
