/*
 * Checks that LowMemoryMonitor's MonitorTask posts one low-memory notification when 90% of memory
 * is in use, and that a second run right after posts none. The test points MemoryUtils at a temp
 * meminfo file and sets the shadow ActivityManager's free memory, then runs the task twice.
 */
package apps.arcapps.cleaner.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.TestSupport;
import apps.arcapps.cleaner.feature.memory.MemoryUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LowMemoryMonitorTest {
  @Test public void lowMemoryIsRemindedOncePerInterval() throws Exception {
    File memInfo = File.createTempFile("meminfo", "");
    // The temp meminfo reports 4000 kB of total memory; setStatic points MemoryUtils' path field
    // at it.
    Files.write(memInfo.toPath(), "MemTotal: 4000 kB\n".getBytes());
    TestSupport.setStatic(MemoryUtils.class, "memInfoPath", memInfo.getPath());
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    // 4000 * 1024 / 10 = 409600 bytes free is 10% of the 4000 kB total, which gives the "90% used"
    // title.
    info.availMem = 4000 * 1024 / 10;
    Context app = App.getInstance();
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    // MonitorTask is a nested class with a no-argument constructor that is not public, so it is
    // built through reflection and run directly.
    Constructor<?> taskType = Class.forName(LowMemoryMonitor.class.getName() + "$MonitorTask")
        .getDeclaredConstructor();
    taskType.setAccessible(true);
    Runnable check = (Runnable) taskType.newInstance();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    check.run();
    assertEquals(1, shadowOf(nm).size());
    assertEquals("Memory 90% used",
        shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    nm.cancelAll();
    // The second run comes right after the first, within the reminder interval, so no notification
    // is posted even though the earlier one was cancelled.
    check.run();
    assertEquals(0, shadowOf(nm).size());
  }
}
