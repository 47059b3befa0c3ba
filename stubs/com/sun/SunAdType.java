/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): ad formats. */
package com.sun;

public enum SunAdType {
    NATIVE(1);

    private final int type;

    SunAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
