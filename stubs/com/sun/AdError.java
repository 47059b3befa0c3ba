/* Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here): a load error. */
package com.sun;

public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
