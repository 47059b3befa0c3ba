/*
 * Builds TopActivity through setup, which creates, starts and resumes it, then gathers the text of
 * each visible TextView under drawer_layout, depth first. The two arcs' progress values are added
 * as percentages, because the arcs draw their numbers rather than holding them in TextViews. The
 * test passes when "Junk clean" is among the texts.
 */
package apps.arcapps.cleaner;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.cleaner.ui.view.ArcProgress;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates App from the manifest, the launcher screen opens, and the texts
 * it shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test public void homeScreenShowsItsTexts() {
    TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();
    List<String> texts = new ArrayList<>();
    collect(activity.findViewById(R.id.drawer_layout), texts);
    for (int arc : new int[] {R.id.memory_usage_progress_bar, R.id.disk_usage_progress_bar}) {
      texts.add(((ArcProgress) activity.findViewById(arc)).getProgress() + "%");
    }
    System.out.println("Home screen shows: " + texts);
    assertTrue(texts.contains("Junk clean"));
  }

  static void collect(View view, List<String> texts) {
    // Skips invisible and gone views together with their whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // An empty TextView isn't a ViewGroup either, so it adds nothing.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
