/*
 * ButterKnife binding for CallSmsActivity.AdHolder. The constructor looks up each of the five ad
 * views in the source view and stores it in the holder's matching field, and unbind clears them
 * again. findRequiredViewAsType throws if an id is absent or its view has a different class, and
 * puts the quoted field name in the message.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallSmsActivity$AdHolder_ViewBinding implements Unbinder {
    private CallSmsActivity.AdHolder target;

    @UiThread
    public CallSmsActivity$AdHolder_ViewBinding(CallSmsActivity.AdHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_icon_iv, "field 'imageView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_title_tv, "field 'titleView'", TextView.class);
        target.summaryView = Utils.findRequiredViewAsType(source, R.id.calcu_ad_desc_tv, "field 'summaryView'", TextView.class);
        target.actionView = Utils.findRequiredViewAsType(source, R.id.calcu_banner_btn, "field 'actionView'", TextView.class);
        target.facebookFlagView = Utils.findRequiredViewAsType(source, R.id.hal_facebook_flg, "field 'facebookFlagView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CallSmsActivity.AdHolder target = this.target;
        // unbind may run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used before the holder's fields are nulled.
        this.target = null;

        target.imageView = null;
        target.titleView = null;
        target.summaryView = null;
        target.actionView = null;
        target.facebookFlagView = null;
    }
}
