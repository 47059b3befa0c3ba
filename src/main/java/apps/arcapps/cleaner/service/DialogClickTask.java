/*
 * Clicks the confirm button of a dialog window and reports a successful click to the boost
 * controller. It searches the dialog's node tree three ways in turn: by the settings app's
 * "dlg_ok" label, then by its "yes" label, then by the platform's positive button id. It clicks
 * the first match, and only a click that reports success reaches onDialogConfirmed.
 */
package apps.arcapps.cleaner.service;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

final class DialogClickTask implements Runnable {
    final PowerBoostService service;
    final AccessibilityNodeInfoCompat node;

    DialogClickTask(PowerBoostService service, AccessibilityNodeInfoCompat node) {
        this.service = service;
        this.node = node;
    }

    @Override
    public final void run() {
        boolean result = false;

        List<AccessibilityNodeInfoCompat> targetNodes = null;

        String okString = service.getSettingString("dlg_ok");
        if (okString != null) {
            targetNodes = node.findAccessibilityNodeInfosByText(okString);
        }

        // A null or empty result from the text search counts as no match, so the next lookup runs.
        if (targetNodes == null || targetNodes.size() <= 0) {
            okString = service.getSettingString("yes");
            if (okString != null) {
                targetNodes = node.findAccessibilityNodeInfosByText(okString);
            }
        }

        if (targetNodes == null || targetNodes.size() <= 0) {
            targetNodes = node.findAccessibilityNodeInfosByViewId("android:id/button1");
        }

        if (targetNodes != null && targetNodes.size() > 0) {
            result = targetNodes.get(0).performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }

        if (result) {
            service.boostController.onDialogConfirmed();
        }
    }
}
