/*
 * Holds three process-wide helpers: a cached thread pool for background work, a Handler on the
 * main looper, and a daemon Timer. They are created together on first use. Every accessor calls
 * init first, so callers need no setup step. runOnUiThread runs a task inline on the main thread
 * and posts it through the shared Handler from any other thread.
 */
package apps.arcapps.cleaner;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background pool, on the main thread, or on a shared timer.
 */
public final class TaskExecutor {
  private static ExecutorService executor;
  private static Handler handler;
  private static Timer timer;

  private TaskExecutor() {
  }

  /**
   * Synchronized, so concurrent first callers create the helpers once. Only executor is tested
   * because all three are assigned in the same block.
   */
  public static synchronized void init() {
    if (executor == null) {
      executor = Executors.newCachedThreadPool();
      handler = new Handler(Looper.getMainLooper());
      // A daemon timer thread does not keep the process's JVM alive on its own.
      timer = new Timer("TaskExecutor", true);
    }
  }

  public static void execute(Runnable runnable) {
    init();
    executor.execute(runnable);
  }

  public static Handler getHandler() {
    init();
    return handler;
  }

  public static Timer getTimer() {
    init();
    return timer;
  }

  public static void runOnUiThread(Runnable runnable) {
    // On the main thread the task finishes before this method returns. From a background thread it
    // runs later, on a main-loop pass.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      getHandler().post(runnable);
    }
  }
}
