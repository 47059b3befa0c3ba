/*
 * Frees memory on a background thread: it lists the running processes, skips this app's own
 * processes and those with no package list, adds each remaining process's PSS in bytes, and kills
 * the background processes of its packages. onPostExecute hands the total back to the callback on
 * the main thread. The callback's context is read once in the constructor for the ActivityManager
 * and own package name, so it must be valid when the task is created.
 */
package apps.arcapps.cleaner.feature.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Debug;

import java.util.List;

/**
 * Frees memory: kills the background processes of the other apps and hands the summed size of
 * what it stopped, in bytes, back to its callback.
 */
public class MemoryScanTask extends AsyncTask<Void, Void, Long> {
  private final Callback callback;
  private final ActivityManager activityManager;
  private final String ownPackage;

  public MemoryScanTask(Callback callback) {
    this.callback = callback;
    // The context is used only here; the service and package name are kept for the background
    // work.
    Context context = callback.getContext();
    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ownPackage = context.getPackageName();
  }

  @Override protected Long doInBackground(Void... params) {
    long freed = 0;
    List<ActivityManager.RunningAppProcessInfo> processes =
        activityManager.getRunningAppProcesses();
    // A null process list ends the scan with 0 bytes.
    if (processes == null) {
      return freed;
    }
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      // startsWith also skips this app's named sub-processes, e.g. "pkg:remote".
      if (process.pkgList == null || process.processName.startsWith(ownPackage)) {
        continue;
      }
      Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(new int[] {process.pid});
      if (infos != null && infos.length > 0 && infos[0] != null) {
        // getTotalPss is in kilobytes; 20480 KB becomes 20,971,520 bytes, and the 1024L keeps the
        // product in long. The size is counted before the kill, whether or not the kill succeeds.
        freed += infos[0].getTotalPss() * 1024L;
      }
      // A process carrying several packages has every one of them killed.
      for (String pkg : process.pkgList) {
        activityManager.killBackgroundProcesses(pkg);
      }
    }
    return freed;
  }

  @Override protected void onPostExecute(Long freedBytes) {
    // doInBackground always returns a boxed long, so the unboxing here gets a value.
    callback.onMemoryFreed(freedBytes);
  }

  public interface Callback {
    Context getContext();

    void onMemoryFreed(long freedBytes);
  }
}
