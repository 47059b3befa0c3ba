/*
 * Handles window-state changes only while the boost controller is enabled, and splits them by
 * window class name. A dialog window schedules a DialogClickTask one second later, replacing any
 * task still pending. Any other window is searched for the force stop button, which is clicked
 * directly. Button labels come from the settings app's own string resources through
 * getSettingString, so they match the device language, and view ids are used only when no label
 * matches.
 */
package apps.arcapps.cleaner.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import apps.arcapps.cleaner.feature.powerboost.BoostController;

import java.util.List;

/**
 * Accessibility service that clicks the force stop button in the system settings
 * and confirms the force stop dialog that follows.
 */
public class PowerBoostService extends AccessibilityService {
    /**
     * Shared with DialogClickTask, which calls onDialogConfirmed on it after a successful click.
     */
    BoostController boostController = BoostController.getInstance();
    private Handler handler = new Handler();
    /**
     * The last scheduled dialog click, kept so a newer dialog event can cancel it before it runs.
     */
    private Runnable dialogRunnable;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED != event.getEventType()
                || !boostController.isEnabled()) {
            return;
        }

        AccessibilityNodeInfoCompat nodeInfo = AccessibilityEventCompat
                .asRecord(event).getSource();

        if (nodeInfo == null) {
            return;
        }

        // Any window class whose name contains "Dialog" is treated as the confirmation dialog.
        if (event.getClassName().toString().contains("Dialog")) {
            // Removing the earlier callback means a burst of dialog events within one second leads
            // to a single click on the latest node.
            handler.removeCallbacks(dialogRunnable);
            dialogRunnable = new DialogClickTask(this, nodeInfo);
            handler.postDelayed(dialogRunnable, 1000);
        } else {
            List<AccessibilityNodeInfoCompat> targetNodes = null;

            // Lookups go from the "force_stop" label to "common_force_stop" to view ids, and each
            // later lookup runs only when the earlier one found nothing.
            String forceStopText = getSettingString("force_stop");
            if (forceStopText != null) {
                targetNodes = nodeInfo
                        .findAccessibilityNodeInfosByText(forceStopText);
            }

            if (targetNodes == null || targetNodes.size() <= 0) {
                forceStopText = getSettingString("common_force_stop");
                if (forceStopText != null) {
                    targetNodes = nodeInfo
                            .findAccessibilityNodeInfosByText(forceStopText);
                }
            }

            if (targetNodes == null || targetNodes.size() <= 0) {
                // fall back to the button ids of the settings app
                if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                    // From Android M on, the button is looked up as right_button; before M, as
                    // left_button.
                    targetNodes = nodeInfo
                            .findAccessibilityNodeInfosByViewId("com.android.settings:id/right_button");
                } else {
                    targetNodes = nodeInfo
                            .findAccessibilityNodeInfosByViewId("com.android.settings:id/left_button");
                }
            }

            if (targetNodes != null && targetNodes.size() > 0) {
                // Only the first match is clicked, and the click result is not checked here.
                targetNodes.get(0).performAction(
                        AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
    }

    @Override
    public void onInterrupt() {
        // An interrupt stops the boost run.
        BoostController.getInstance().stop();
    }

    /**
     * Looks up a string resource of the settings app by name through its package context. It
     * returns null when the settings package is missing or the name is unknown: getIdentifier then
     * returns 0, and getString(0) throws the caught NotFoundException.
     */
    final String getSettingString(String id) {
        String string = null;
        try {
            Context ctx = createPackageContext("com.android.settings",
                    Context.CONTEXT_IGNORE_SECURITY);

            if (ctx != null) {
                Resources res = ctx.getResources();
                int resId = res.getIdentifier(id, "string", "com.android.settings");
                string = res.getString(resId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        } catch (Resources.NotFoundException e) {
            // do nothing
        }

        return string;
    }
}
