/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): SDK settings. */
package com.sun;

public class SunAdConfig {
    int adsNum = 1;
    String creatives;
    String channel;

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public void setCreatives(String creatives) {
        this.creatives = creatives;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
