/*
 * Binds the five views of a HistoryAdHolder and clears them again. The constructor looks up each
 * view by id with ButterKnife's required lookup, which throws when a view is missing or has the
 * wrong type. unbind nulls every field and the stored target.
 */
package apps.arcapps.cleaner.feature.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryActivity$HistoryAdHolder_ViewBinding implements Unbinder {
	private HistoryActivity.HistoryAdHolder target;

	@UiThread
	public HistoryActivity$HistoryAdHolder_ViewBinding(
		HistoryActivity.HistoryAdHolder target, View source) {
		this.target = target;
		// The quoted field description appears only in the error raised when the view cannot be
		// found.
		target.imageView = Utils.findRequiredViewAsType(
			source, R.id.calcu_ad_icon_iv, "field 'imageView'",
			ImageView.class);
		target.titleView = Utils.findRequiredViewAsType(source,
			R.id.calcu_ad_title_tv, "field 'titleView'", TextView.class);
		target.summaryView = Utils.findRequiredViewAsType(source,
			R.id.calcu_ad_desc_tv, "field 'summaryView'", TextView.class);
		target.actionView = Utils.findRequiredViewAsType(source,
			R.id.calcu_banner_btn, "field 'actionView'", TextView.class);
		target.facebookFlagView = Utils.findRequiredViewAsType(
			source, R.id.hal_facebook_flg, "field 'facebookFlagView'",
			ImageView.class);
	}

	@Override
	public void unbind() {
		HistoryActivity.HistoryAdHolder target = this.target;
		// Because the first call clears the target, a second unbind throws instead of quietly
		// doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.imageView = null;
		target.titleView = null;
		target.summaryView = null;
		target.actionView = null;
		target.facebookFlagView = null;
	}
}
