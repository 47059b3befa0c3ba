/*
 * ButterKnife binding for CallSmsActivity. The constructor looks up four required views by id in
 * source and assigns them to the activity's fields, and unbind nulls them. A missing id fails with
 * an exception naming the field.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class CallSmsActivity_ViewBinding implements Unbinder {
  private CallSmsActivity target;

  @UiThread
  public CallSmsActivity_ViewBinding(CallSmsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.call_sms_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.call_sms_clean_selected_btn, "field 'actionButton'", Button.class);
    // findRequiredView returns a plain View, with no type check, for these two fields.
    target.revealEndTransitionBubble = Utils.findRequiredView(source, R.id.call_sms_reveal_end_transition_bubble, "field 'revealEndTransitionBubble'");
    target.smallNativeAdView = Utils.findRequiredView(source, R.id.call_sms_small_native_ad_layout, "field 'smallNativeAdView'");
  }

  @Override
  public void unbind() {
    CallSmsActivity target = this.target;
    if (target == null) {
      // The target is nulled before the fields, so a second unbind throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.actionButton = null;
    target.revealEndTransitionBubble = null;
    target.smallNativeAdView = null;
  }
}
