/*
 * Butter Knife view binding for TopActivity: the constructor finds the toolbar, drawer layout and
 * top section view in the root and casts each to its field type, and unbind nulls those fields.
 */
package apps.arcapps.cleaner.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class TopActivity_ViewBinding implements Unbinder {
  private TopActivity target;

  @UiThread
  public TopActivity_ViewBinding(TopActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class,
    // here TopActivity.UsageDisplay.
    target.topSectionView = Utils.findRequiredViewAsType(source, R.id.top_section_view, "field 'topSectionView'", TopActivity.UsageDisplay.class);
  }

  @Override
  public void unbind() {
    TopActivity target = this.target;
    if (target == null) {
      // Unbinding twice fails instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.topSectionView = null;
  }
}
