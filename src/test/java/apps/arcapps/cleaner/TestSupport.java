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

  public static MockResponse png() throws IOException {
    byte[] bytes = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
    return new MockResponse().setHeader("Content-Type", "image/png")
        .setBody(new Buffer().write(bytes));
  }
}
