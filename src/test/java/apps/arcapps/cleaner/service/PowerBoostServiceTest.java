/*
 * Drives PowerBoostService under Robolectric with hand-built accessibility events to check the
 * boost flow. The activity's button turns BoostController on and opens the details screen of the
 * first running app. A force-stop button in a SubSettings window is clicked at once, and the
 * dialog's positive button is clicked after a delay. The next app's details then open, until the
 * list runs out and PowerBoostActivity is started again with the controller off. NodeSearch lets
 * the synthetic trees answer id searches, window() builds each tree and hands it to the service,
 * and nextDetailsPackage() reads back each started intent.
 */
package apps.arcapps.cleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.powerboost.BoostController;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

/**
 * The Config line installs NodeSearch for every AccessibilityNodeInfo in these tests, so the
 * service's id searches see the children added through shadowOf(root).addChild.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PowerBoostServiceTest.NodeSearch.class)
public class PowerBoostServiceTest {
  /** Lets the test's own node trees answer a search by view id, as the Settings app's would. */
  @Implements(AccessibilityNodeInfo.class)
  public static class NodeSearch extends ShadowAccessibilityNodeInfo {
    /**
     * The real node this shadow belongs to, whose children the search walks.
     */
    @RealObject AccessibilityNodeInfo node;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
      // Depth-first search: each matching child goes in before the matches in its own subtree, so
      // for root with one button the result is [button]. No match gives an empty list, not null,
      // and a null id throws at id.equals.
      List<AccessibilityNodeInfo> found = new ArrayList<>();
      for (int i = 0; i < node.getChildCount(); i++) {
        AccessibilityNodeInfo child = node.getChild(i);
        if (id.equals(child.getViewIdResourceName())) {
          found.add(child);
        }
        // The recursive call goes through this same shadow for the child.
        found.addAll(child.findAccessibilityNodeInfosByViewId(id));
      }
      return found;
    }
  }

  /**
   * JUnit builds a new test instance per method, so each test gets its own service, already
   * created by setupService.
   */
  private final PowerBoostService service = Robolectric.setupService(PowerBoostService.class);

  /** A window holding one button with the given view id; returns the button. */
  private AccessibilityNodeInfo window(String className, String buttonId) {
    AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
    AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
    button.setViewIdResourceName(buttonId);
    shadowOf(root).addChild(button);
    // The event's class name is what the service sees as the current window, and its source is the
    // root holding the button.
    AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    event.setClassName(className);
    shadowOf(event).setSourceNode(root);
    service.onAccessibilityEvent(event);
    // The button is returned so the test can read which actions the service performed on it.
    return button;
  }

  private String nextDetailsPackage() {
    // Each call takes the next intent started on the application context; if none was started,
    // getData throws a NullPointerException.
    Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
    // The scheme-specific part of the data URI is what the asserts compare against a bare package
    // name.
    return intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
  }

  @Test public void boostStopsEachRunningAppInTurn() {
    ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
    // Two running processes, com.a then com.b, which the boost must visit in that order.
    shadowOf(am).setProcesses(Arrays.asList(
        new ActivityManager.RunningAppProcessInfo("com.a", 11, new String[] {"com.a"}),
        new ActivityManager.RunningAppProcessInfo("com.b", 12, new String[] {"com.b"})));
    PowerBoostActivity activity = Robolectric.buildActivity(PowerBoostActivity.class).setup().get();
    // The click starts the boost: the controller turns on and the details of com.a are opened.
    activity.findViewById(R.id.action_button).performClick();
    assertTrue(BoostController.getInstance().isEnabled());
    assertEquals("com.a", nextDetailsPackage());

    AccessibilityNodeInfo forceStop = window("com.android.settings.SubSettings",
        "com.android.settings:id/right_button");
    // The force-stop click is checked right after window() returns, with no idling, so it happens
    // within the event itself.
    assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK),
        shadowOf(forceStop).getPerformedActions());
    AccessibilityNodeInfo ok = window("android.app.AlertDialog", "android:id/button1");
    // The dialog click is checked only after a one-second idle of the main looper, so it is posted
    // with a delay; after it, com.b's details are opened.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(1, shadowOf(ok).getPerformedActions().size());
    assertEquals("com.b", nextDetailsPackage());

    // The dialog for the last app ends the run: PowerBoostActivity is started again and the
    // controller is turned off.
    window("android.app.AlertDialog", "android:id/button1");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(PowerBoostActivity.class.getName(),
        shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    assertFalse(BoostController.getInstance().isEnabled());
  }

  @Test public void nothingIsClickedWhileTheControllerIsOff() {
    // With the controller off, the same SubSettings event that draws a click in the other test
    // must leave the button untouched.
    BoostController.getInstance().stop();
    AccessibilityNodeInfo forceStop = window("com.android.settings.SubSettings",
        "com.android.settings:id/right_button");
    assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
  }
}
