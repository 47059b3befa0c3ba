/* Stand-in for a vendor SDK (an outside service, not rebuilt here): logs its start. */
package com.vendor.sdk;

import android.content.Context;
import android.util.Log;

public final class VendorSdk {
    private VendorSdk() {
    }

    public static void init(Context context) {
        Log.i("VendorSdk", "init " + context.getPackageName());
    }
}
