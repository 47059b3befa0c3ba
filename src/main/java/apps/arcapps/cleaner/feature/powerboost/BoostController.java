package apps.arcapps.cleaner.feature.powerboost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Walks through the apps to stop: opens each app's system details screen in turn, where
 * PowerBoostService presses force stop; after the last one it brings PowerBoostActivity back.
 */
public final class BoostController {
  private static final BoostController instance = new BoostController();
  private final ArrayDeque<String> packages = new ArrayDeque<>();
  private Context context;
  private boolean enabled;

  public static BoostController getInstance() {
    return instance;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public synchronized void start(Context context, List<String> packageNames) {
    this.context = context.getApplicationContext();
    packages.clear();
    packages.addAll(packageNames);
    enabled = true;
    openNext();
  }

  public synchronized void stop() {
    enabled = false;
    packages.clear();
  }

  /** The force stop of the current app was confirmed: go on with the next. */
  public synchronized void onDialogConfirmed() {
    if (enabled) {
      openNext();
    }
  }

  private void openNext() {
    String packageName = packages.poll();
    if (packageName == null) {
      enabled = false;
      context.startActivity(new Intent(context, PowerBoostActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
      return;
    }
    context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
