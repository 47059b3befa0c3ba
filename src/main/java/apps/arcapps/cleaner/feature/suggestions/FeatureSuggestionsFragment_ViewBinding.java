/*
 * Butter Knife view binding for FeatureSuggestionsFragment: the constructor looks up the
 * background view and the RecyclerView in the given root and assigns them to the fragment's
 * fields, and unbind clears them.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class FeatureSuggestionsFragment_ViewBinding implements Unbinder {
  private FeatureSuggestionsFragment target;

  @UiThread
  public FeatureSuggestionsFragment_ViewBinding(FeatureSuggestionsFragment target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout.
    target.listBackground = Utils.findRequiredView(source, R.id.list_bg, "field 'listBackground'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_feature, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeatureSuggestionsFragment target = this.target;
    if (target == null) {
      // A second unbind fails instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listBackground = null;
    target.recyclerView = null;
  }
}
