/* Stand-in for the Baidu analytics SDK (an outside service, not rebuilt here): logs each event. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
    private StatService() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatService", eventId + ": " + label);
    }
}
