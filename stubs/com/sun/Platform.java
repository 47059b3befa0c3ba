/*
 * Stand-in for the Sunmobi ad SDK (an ad network, not rebuilt here). Under Robolectric a package
 * named com.sun is loaded outside the Android sandbox, so these classes name no Android type; the
 * Android work goes through this interface, served by stubs.sunmobi.AndroidPlatform, which is
 * loaded beside the caller's classes.
 */
package com.sun;

public interface Platform {
    /** Runs the task on the main thread. */
    void post(Runnable task);

    /** Makes a tap on the view (an android.view.View) run the task. */
    void setOnClick(Object view, Runnable task);

    /** Opens the url in a browser. */
    void openUrl(Object context, String url);
}
