/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): a loaded set of native ads. */
package com.sun;

import java.util.List;

public class SunNativeAd {
    private final Platform platform;
    private final Object context;
    private final List<Ad> ads;
    private IAdListener listener;

    SunNativeAd(Platform platform, Object context, List<Ad> ads, IAdListener listener) {
        this.platform = platform;
        this.context = context;
        this.ads = ads;
        this.listener = listener;
    }

    public List<Ad> getAds() {
        return ads;
    }

    /** A click on the view (an android.view.View) opens the ad's click URL and reports it. */
    public void registerView(Object view, final Ad ad) {
        platform.setOnClick(view, new Runnable() {
            @Override public void run() {
                platform.openUrl(context, ad.getClickUrl());
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    public void clean() {
        listener = null;
    }
}
