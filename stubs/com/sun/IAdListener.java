/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): ad callbacks. */
package com.sun;

public interface IAdListener {
    void onAdLoadFinish(Object ad);

    void onAdShowed();

    void onAdError(AdError error);

    void onAdClosed();

    void onAdClicked();
}
