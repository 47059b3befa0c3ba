/* Stand-in for the Arrkii native ad SDK (an ad network, not rebuilt here): load callbacks. */
package com.arrkii.nativesdk;

import java.util.List;

public interface AdListener {
    void onLoadFinish(List<Campaign> campaigns);

    void onPreLoadFinish(Campaign campaign);

    void onLoadFailed(String msg);
}
