/*
 * Lists the packages of the running app processes, other than this app, and starts a boost over
 * them. onResume rebuilds the list each time the screen comes back, which includes BoostController
 * bringing it to the front after the last app, and onClick hands a copy of the list to
 * BoostController.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the other running apps; the boost button has BoostController stop them.
 */
public class PowerBoostActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Distinct package names in the order first seen across processes; onResume fills it and onClick
   * reads it.
   */
  final ArrayList<String> runningPackages = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    setUpToolbar(R.string.power_boost, R.string.toolbar_common_clean);
    TextView button = (TextView) findViewById(R.id.action_button);
    button.setText(R.string.boost);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(this);
  }

  @Override protected void onResume() {
    super.onResume();
    runningPackages.clear();
    // A null result leaves the list empty and shows a count of 0.
    List<ActivityManager.RunningAppProcessInfo> processes =
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.pkgList == null) {
          continue;
        }
        for (String pkg : process.pkgList) {
          // Skips this app's own package and any duplicate, since one package can appear in
          // several processes' pkgList; two processes listing the same package add it once.
          if (!pkg.equals(getPackageName()) && !runningPackages.contains(pkg)) {
            runningPackages.add(pkg);
          }
        }
      }
    }
    ((TextView) findViewById(R.id.message)).setText(
        getString(R.string.running_apps, runningPackages.size()));
    ((ListView) findViewById(R.id.list)).setAdapter(
        new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, runningPackages));
  }

  @Override public void onClick(View v) {
    if (!runningPackages.isEmpty()) {
      // A copy is passed, so the next onResume clearing this list cannot touch the controller's
      // input; with no packages nothing starts.
      BoostController.getInstance().start(this, new ArrayList<>(runningPackages));
    }
  }
}
