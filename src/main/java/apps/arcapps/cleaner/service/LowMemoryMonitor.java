/*
 * Keeps one static timer task that checks memory ten seconds after start and then every minute.
 * When available memory is at most a fifth of total and the reminder interval has passed since the
 * last reminder, it shows a memory-usage notification and records the time. start and stop share
 * monitorTask, and start stops any earlier task first, so this class schedules at most one at a
 * time.
 */
package apps.arcapps.cleaner.service;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.memory.MemoryUtils;
import apps.arcapps.cleaner.feature.popup.MemoryNotifier;
import apps.arcapps.cleaner.localization.LocaleManager;

import java.util.Random;
import java.util.TimerTask;

public class LowMemoryMonitor {
    /**
     * TimerTask to monitor free memory and show a notification
     */
    private static TimerTask monitorTask = null;

    /**
     * Start the monitor to watch memory
     */
    public static void start() {
        stop();
        monitorTask = new MonitorTask();
        TaskExecutor.getTimer().schedule(monitorTask, 10 * 1000, 60 * 1000);
    }

    public static void stop() {
        if (monitorTask != null) {
            monitorTask.cancel();
            monitorTask = null;
        }
    }

    private static final class MonitorTask extends TimerTask {
        @Override
        public final void run() {
            // The float cast keeps the ratio from being truncated to 0 by integer division. For
            // example, 300 MB free of 2000 MB gives 0.15, which passes the check.
            if (((float) MemoryUtils.getAvailableMemory(App.getInstance())
                    / MemoryUtils.getTotalMemory()) <= 0.2f) {
                // The stored interval is in minutes (default 300, five hours) and is converted to
                // milliseconds. The last reminder time defaults to 0, so the first low-memory
                // check after install notifies.
                long interval = GlobalPreferences.INSTANCE.get(
                        "memory_notification_service_ notify_interval",
                        300) * 60 * 1000;
                long lastTimeMillis = GlobalPreferences.INSTANCE.get(
                        "pref_key_low_memory_reminder_time", 0L);
                if (lastTimeMillis + interval <= System.currentTimeMillis()) {
                    LocaleManager.applyLocale(
                            App.getInstance().getResources(),
                            LocaleManager.getInstance().getLocale());

                    long totalMemory = MemoryUtils.getTotalMemory();

                    // Used share is (total - available) / total as a whole percentage, truncated.
                    // For example, 1700 MB used of 2000 MB gives 85.
                    int percentage = (int) ((float) (totalMemory - MemoryUtils.getAvailableMemory(App.getInstance())) / totalMemory * 100);
                    // A figure outside 0 to 100 is replaced with a random value from 70 to 79.
                    if (percentage > 100 || percentage < 0) {
                        percentage = 70 + new Random().nextInt(10);
                    }
                    MemoryNotifier.show(App.getInstance(), percentage);
                    GlobalPreferences.INSTANCE.put("pref_key_low_memory_reminder_time",
                            System.currentTimeMillis());
                }
            }
        }
    }
}
