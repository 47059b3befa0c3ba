/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): one ad of its inventory. */
package com.sun;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ad {
    private final String name;
    private final String description;
    private final String icon;
    private final String clickUrl;
    private final Map<String, List<String>> creatives = new HashMap<>();

    public Ad(String name, String description, String icon, String clickUrl) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.clickUrl = clickUrl;
    }

    public Ad addCreative(String size, String url) {
        if (!creatives.containsKey(size)) {
            creatives.put(size, new java.util.ArrayList<String>());
        }
        creatives.get(size).add(url);
        return this;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public List<String> getCreatives(String size) {
        List<String> list = creatives.get(size);
        return list != null ? list : Collections.<String>emptyList();
    }
}
