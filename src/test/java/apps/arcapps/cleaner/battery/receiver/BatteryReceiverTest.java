/*
 * Sends two broadcasts through the app context and checks that a BatteryEvent carrying each action
 * reaches an EventBus subscriber, in the order sent.
 */
package apps.arcapps.cleaner.battery.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apps.arcapps.cleaner.App;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
  private final List<String> actions = new ArrayList<>();

  /**
   * Records each event's action so that the order of delivery can be compared as one string.
   */
  @Subscribe public void onEvent(BatteryEvent event) {
    actions.add(event.action);
  }

  @Test public void broadcastsReachTheSubscribers() {
    EventBus.getDefault().register(this);
    try {
      App.getInstance().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
      App.getInstance().sendBroadcast(new Intent(BatteryReceiver.clearSaverAction));
      // Idling the main looper delivers the queued broadcasts. Unregistering in finally keeps this
      // test object from receiving events in later tests, even when a send throws.
      shadowOf(Looper.getMainLooper()).idle();
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertEquals("[" + Intent.ACTION_POWER_CONNECTED + ", " + BatteryReceiver.clearSaverAction + "]",
        actions.toString());
  }
}
