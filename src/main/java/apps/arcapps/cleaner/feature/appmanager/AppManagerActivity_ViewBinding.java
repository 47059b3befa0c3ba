/*
 * ButterKnife binding for AppManagerActivity. The constructor looks up three required views by id
 * inside source and assigns them to the activity's fields. unbind nulls those fields and its own
 * target.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import apps.arcapps.cleaner.ui.view.SlidingTabLayout;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  @UiThread
  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    // If an id is absent from the layout, the lookup throws, and the message names the field.
    target.fragmentActionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_action_layout, "field 'fragmentActionLayout'", FrameLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    if (target == null) {
      // The target is cleared before the fields, so a second unbind reaches this throw.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fragmentActionLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
