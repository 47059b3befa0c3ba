/*
 * Once the reveal animation ends, swaps the feature-suggestions fragment into the result container
 * of CallSmsActivity, passing the CALL_SMS screen type and the SMS banner ad taken from
 * DialogAdLoader.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.feature.suggestions.DialogAdLoader;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager;

/**
 * When the reveal bubble has covered the screen, shows the result: the feature suggestions.
 */
final class RevealEndListener extends AnimatorListenerAdapter {
    final CallSmsActivity activity;

    RevealEndListener(CallSmsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        // A finishing activity gets no fragment change, since its screen is going away.
        if (activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets the commit go through even when the animation ends after
        // the activity has saved its state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.call_sms_result_container, FeatureSuggestionsFragment.newInstance(false,
                        FeatureSuggestionsManager.ScreenType.CALL_SMS,
                        DialogAdLoader.getInstance().getAd(AdConfig.AdType.SMS_BANNER)))
                .commitAllowingStateLoss();
    }
}
