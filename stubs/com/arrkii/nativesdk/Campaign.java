/* Stand-in for the Arrkii native ad SDK (an ad network, not rebuilt here): one ad of its inventory. */
package com.arrkii.nativesdk;

public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String iconUrl;
    private final String imageUrl;
    private final String clickUrl;

    public Campaign(String appName, String appDesc, String iconUrl, String imageUrl,
            String clickUrl) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
