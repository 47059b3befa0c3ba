/*
 * Click listener for the default ad that runs the current BannerAd's clickAction.
 */
package apps.arcapps.cleaner.battery.view;

import android.view.View;

final class DefaultAdClickListener implements View.OnClickListener {
    final ChargeAd chargeAd;

    DefaultAdClickListener(ChargeAd chargeAd) {
        this.chargeAd = chargeAd;
    }

    @Override public final void onClick(View v) {
        // If there is no default ad or it has no click action, the click does nothing.
        if (chargeAd.mCurrentDefaultAd != null) {
            if (chargeAd.mCurrentDefaultAd.clickAction != null) {
                chargeAd.mCurrentDefaultAd.clickAction.onClick();
            }
        }
    }
}
