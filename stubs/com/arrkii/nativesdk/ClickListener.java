/* Stand-in for the Arrkii native ad SDK (an ad network, not rebuilt here): click callbacks. */
package com.arrkii.nativesdk;

public interface ClickListener {
    void onAdClickFailed(Campaign campaign, String msg);

    void onAdClicked(Campaign campaign, String url, int code);
}
