/*
 * Butter Knife binding: the constructor finds the two ArcProgress views by ID in source and stores
 * them in the target's fields. unbind nulls those fields and the saved target, so a second unbind
 * throws IllegalStateException.
 */
package apps.arcapps.cleaner.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class TopSectionViewB_ViewBinding implements Unbinder {
  private TopSectionViewB target;

  @UiThread
  public TopSectionViewB_ViewBinding(TopSectionViewB target, View source) {
    this.target = target;

    // Throws with the field's name in the message when the view is missing or isn't an
    // ArcProgress.
    target.diskUsageProgressBar = Utils.findRequiredViewAsType(source, R.id.disk_usage_progress_bar, "field 'diskUsageProgressBar'", ArcProgress.class);
    target.memoryUsageProgressBar = Utils.findRequiredViewAsType(source, R.id.memory_usage_progress_bar, "field 'memoryUsageProgressBar'", ArcProgress.class);
  }

  @Override
  public void unbind() {
    TopSectionViewB target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.diskUsageProgressBar = null;
    target.memoryUsageProgressBar = null;
  }
}
