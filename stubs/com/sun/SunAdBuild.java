/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): one load request. */
package com.sun;

public class SunAdBuild {
    final Object context;
    final String placementId;
    final int type;
    final IAdListener listener;

    SunAdBuild(Builder builder) {
        context = builder.context;
        placementId = builder.placementId;
        type = builder.type;
        listener = builder.listener;
    }

    public static class Builder {
        final Object context;
        final String placementId;
        final int type;
        final IAdListener listener;

        /** The context is an android.content.Context. */
        public Builder(Object context, String placementId, int type, IAdListener listener) {
            this.context = context;
            this.placementId = placementId;
            this.type = type;
            this.listener = listener;
        }

        public Builder setCreatives(String... sizes) {
            return this;
        }

        public SunAdBuild build() {
            return new SunAdBuild(this);
        }
    }
}
