/*
 * Checks RevealButton's reveal in both setup orders. A reveal asked for before the button is
 * attached is held and completes once the button sits in an activity's content view. A reveal on a
 * button already shown reports its start and then its end to a RevealCallback. Each test idles the
 * main looper for two seconds so the animation runs to its end.
 */
package apps.arcapps.cleaner.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    // Not attached yet, so the requested reveal hasn't happened; it may only complete after the
    // button joins a window.
    assertFalse(button.isRevealed());
    FrameLayout root = new FrameLayout(activity);
    root.addView(button, 200, 60);
    activity.setContentView(root);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(button.isRevealed());
  }

  @Test public void revealOfAShownButtonTellsItsStartAndEnd() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RevealButton button = new RevealButton(activity);
    FrameLayout root = new FrameLayout(activity);
    root.addView(button, 200, 60);
    activity.setContentView(root);
    // Runs the pending main-thread work so the button is already attached before the reveal
    // starts, unlike the first test.
    shadowOf(Looper.getMainLooper()).idle();
    final List<String> calls = new ArrayList<>();
    button.startRevealAnimation(new RevealButton.RevealCallback() {
      @Override public void onRevealStart() {
        calls.add("start");
      }

      @Override public void onRevealEnd() {
        calls.add("end");
      }
    });
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Each callback fires once, with start before end.
    assertEquals("[start, end]", calls.toString());
  }
}
