package apps.arcapps.cleaner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Waits for work that ends on the main thread, and serves images.
 */
public final class TestSupport {
  private TestSupport() {
  }

  /** Runs the main looper until the condition holds; background threads get time too. */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("condition not met in time");
  }

  public static void setStatic(Class<?> type, String field, Object value) throws Exception {
    java.lang.reflect.Field f = type.getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, value);
  }

  /** The activity started last, on the app or on the given activity. */
  public static android.content.Intent nextStarted(android.app.Activity activity) {
    android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
    return intent != null ? intent
        : shadowOf(apps.arcapps.cleaner.App.getInstance()).getNextStartedActivity();
  }

  /** Installs an app whose launcher screen is pkg/.Main. */
  public static void installLaunchable(String pkg) {
    android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
    android.content.pm.PackageManager pm = apps.arcapps.cleaner.App.getInstance().getPackageManager();
    shadowOf(pm).addActivityIfNotPresent(main);
    android.content.IntentFilter filter = new android.content.IntentFilter(
        android.content.Intent.ACTION_MAIN);
    filter.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
    shadowOf(pm).addIntentFilterForActivity(main, filter);
  }

  public static MockResponse png() throws IOException {
    byte[] bytes = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
    return new MockResponse().setHeader("Content-Type", "image/png")
        .setBody(new Buffer().write(bytes));
  }
}
