/*
 * Registers two FakeProvider instances under the "call_log" and "sms" authorities, fills them with
 * rows of given types, grants the call-log and contacts permissions and starts CallSmsActivity.
 * The tests cover the ten-row category list, opening the default SMS app, opening
 * CallDetailActivity for missed calls with and without a permission prompt across recreation, and
 * cleaning with and without a selection. cleanOutgoingAndDrafts selects outgoing calls and SMS
 * drafts and waits until both are deleted.
 */
package apps.arcapps.cleaner.feature.callsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.FakeProvider;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.TestSupport;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.history.HistoryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephony;

/**
 * The tall screen qualifier gives RecyclerView room to lay out all ten rows, so row() finds a view
 * holder even for position 9.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CallSmsActivityTest {
  private FakeProvider calls;
  private FakeProvider sms;
  private CallSmsActivity activity;

  @Before public void setUp() {
    shadowOf(App.getInstance()).grantPermissions("android.permission.WRITE_CALL_LOG",
        "android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS",
        "android.permission.READ_PHONE_STATE");
    calls = Robolectric.setupContentProvider(FakeProvider.class, "call_log");
    sms = Robolectric.setupContentProvider(FakeProvider.class, "sms");
    // Later checks expect two call rows of type 3 and one each of types 1 and 2. In the SMS
    // provider, type 3 also has one row before the clean, and types 1 and 5 keep theirs.
    calls.add(1, 2, 3, 3);
    sms.add(1, 2, 3, 5);
    activity = Robolectric.buildActivity(CallSmsActivity.class).setup().get();
  }

  /**
   * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this fails
   * with a NullPointerException for an off-screen position.
   */
  private View row(int position) {
    return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test public void listsTheCategoriesAndOpensTheSmsApp() {
    assertEquals(10, activity.recyclerView.getAdapter().getItemCount());
    assertEquals("Phone history", ((TextView) row(0)).getText().toString());
    // The SMS package must be launchable; otherwise no launch intent resolves for the row tap.
    TestSupport.installLaunchable("com.example.sms");
    ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
    row(6).performClick();
    assertEquals("com.example.sms",
        shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
  }

  @Test public void callTapOpensThatTypesDetail() {
    // Row 4 is the missed-call row. With CallLog's MISSED_TYPE of 3, the detail screen lists the
    // two type-3 rows from setUp.
    row(4).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(CallAndSmsItem.Type.MISSED,
        intent.getSerializableExtra(CallDetailActivity.EXTRA_CALL_TYPE));
    // The default of true makes this check fail unless the tap really passes false.
    assertFalse(intent.getBooleanExtra(CallDetailActivity.EXTRA_LOG_SELECTED, true));
    CallDetailActivity detail = Robolectric.buildActivity(CallDetailActivity.class, intent)
        .setup().get();
    assertEquals(2, ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
  }

  @Test public void callTapAskedForPermissionOpensItsDetailAfterARotation() {
    // With the write permission denied, the tap asks for it under request code 853 instead of
    // opening the detail.
    shadowOf(App.getInstance()).denyPermissions("android.permission.WRITE_CALL_LOG");
    ActivityController<CallSmsActivity> controller =
        Robolectric.buildActivity(CallSmsActivity.class).setup();
    activity = controller.get();
    row(4).performClick();
    assertEquals(853, shadowOf(activity).getLastRequestedPermission().requestCode);
    // The result is delivered to the recreated instance, so the call type chosen before the
    // rotation must outlive the old activity for the detail to open as MISSED.
    activity = controller.recreate().get();
    shadowOf(App.getInstance()).grantPermissions("android.permission.WRITE_CALL_LOG");
    // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
    activity.onRequestPermissionsResult(853, new String[] {"android.permission.WRITE_CALL_LOG"},
        new int[] {0});
    assertEquals(CallAndSmsItem.Type.MISSED, shadowOf(activity).getNextStartedActivity()
        .getSerializableExtra(CallDetailActivity.EXTRA_CALL_TYPE));
  }

  @Test public void cleanWithNothingSelectedShowsTheHint() throws Exception {
    activity.actionButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The hint is searched for across the whole window, not only the activity's content view.
    assertNotNull(find(activity.getWindow().getDecorView(), "Please select an item to clean"));
    // Gives any background delete time to run; two type-3 calls still present shows that nothing
    // was removed.
    Thread.sleep(100);
    assertEquals(2, calls.count(3));
  }

  private void cleanOutgoingAndDrafts() throws Exception {
    // Row 2's checkbox selects outgoing calls (call type 2) and row 9's selects SMS drafts (SMS
    // type 3), which are the two counts the wait below expects to reach zero.
    row(2).findViewById(R.id.call_sms_item_check).performClick();
    row(9).findViewById(R.id.call_sms_item_check).performClick();
    activity.actionButton.performClick();
    TestSupport.waitFor(() -> calls.count(2) == 0 && sms.count(3) == 0);
    // The result view appears after a delay, so two seconds of main-looper time are run before the
    // tests look for it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @Test public void cleanDeletesTheSelectedTypesAndShowsTheResult() throws Exception {
    cleanOutgoingAndDrafts();
    assertEquals(1, calls.count(1));
    assertEquals(2, calls.count(3));
    assertEquals(1, sms.count(1));
    assertEquals(1, sms.count(5));
    assertNotNull(find(activity.findViewById(R.id.call_sms_result_container), "History clean"));
  }

  @Test public void suggestionTapStartsItsScreenAndFinishesTheHost() throws Exception {
    cleanOutgoingAndDrafts();
    ((View) find(activity.findViewById(R.id.call_sms_result_container), "History clean")
        .getParent().getParent()).performClick();
    assertEquals(HistoryActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  /**
   * Depth-first search for the first TextView whose text equals `text` exactly. It returns null
   * when no view in the tree matches.
   */
  static TextView find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
