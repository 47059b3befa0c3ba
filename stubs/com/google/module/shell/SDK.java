/* Stand-in for an outside ad SDK (not rebuilt here): logs its start. */
package com.google.module.shell;

import android.content.Context;
import android.util.Log;

public final class SDK {
    private SDK() {
    }

    public static void start(Context context, String appId, String key) {
        Log.i("ShellSDK", "start " + appId);
    }
}
