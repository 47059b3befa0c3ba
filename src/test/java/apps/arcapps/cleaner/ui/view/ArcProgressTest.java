/*
 * Checks ArcProgress's mapping from progress to fillAngle with arc_min set to 20: full progress
 * fills a 270-degree sweep once a five-second idle ends the animation, and progress 20 fills 0
 * with animation off.
 */
package apps.arcapps.cleaner.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArcProgressTest {
  @Test public void fillRunsFromTheMinimumToTheFullSweep() {
    ArcProgress arc = new ArcProgress(App.getInstance(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.arc_min, "20").build());
    arc.setProgress(100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(270, arc.fillAngle);
    arc.setAnimated(false);
    arc.setProgress(20);
    assertEquals(0, arc.fillAngle);
    arc.setProgress(60);
    // 60 lies (60 − 20) / (100 − 20) = 0.5 of the way along the old range, so with max 180 it
    // becomes 20 + 0.5 × 160 = 100.
    arc.setMaxProgressAdjustingCurrentProgress(180);
    assertEquals(100, arc.getProgress());
  }
}
