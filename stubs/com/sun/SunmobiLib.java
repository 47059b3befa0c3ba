/*
 * Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here). Its inventory is empty until
 * a test's own addAd call fills it; an empty inventory answers "no fill" through onAdError.
 * Answers come on the main thread.
 */
package com.sun;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SunmobiLib {
    private static final ConcurrentLinkedQueue<Ad> inventory = new ConcurrentLinkedQueue<>();
    private static SunAdConfig config = new SunAdConfig();

    private SunmobiLib() {
    }

    /** The context is an android.content.Context. */
    public static void init(Object context, String appKey, SunAdConfig adConfig) {
        config = adConfig;
    }

    public static void addAd(Ad ad) {
        inventory.add(ad);
    }

    public static void load(final SunAdBuild build) {
        final Platform platform = platform(build.context);
        final List<Ad> ads = new ArrayList<>();
        Ad ad;
        while (ads.size() < Math.max(1, config.adsNum) && (ad = inventory.poll()) != null) {
            ads.add(ad);
        }
        platform.post(new Runnable() {
            @Override public void run() {
                if (ads.isEmpty()) {
                    build.listener.onAdError(new AdError("no fill"));
                } else {
                    build.listener.onAdLoadFinish(
                            new SunNativeAd(platform, build.context, ads, build.listener));
                }
            }
        });
    }

    private static Platform platform(Object context) {
        try {
            return (Platform) Class.forName("stubs.sunmobi.AndroidPlatform", true,
                    context.getClass().getClassLoader()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
