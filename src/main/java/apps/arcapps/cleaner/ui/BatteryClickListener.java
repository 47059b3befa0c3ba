package apps.arcapps.cleaner.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import apps.arcapps.cleaner.feature.suggestions.BatterySaverSuggestionActivity;
import apps.arcapps.cleaner.sdk.Analytics;
import apps.arcapps.cleaner.utils.AppInstallChecker;

/**
 * Home-screen battery tile. Logs the tap, then opens the battery app (openBatteryApp) if the battery
 * package is installed, otherwise opens the suggestion screen. The drawer closes in both cases.
 */
final class BatteryClickListener implements View.OnClickListener {
    final TopActivity topActivity;

    BatteryClickListener(TopActivity topActivity) {
      this.topActivity = topActivity;
    }

    @Override public final void onClick(View v) {
      Analytics.logEvent("home", "Battery");
      if (AppInstallChecker.isInstalled("com.arcapps.battery", topActivity)) {
        TopActivity.openBatteryApp(topActivity);
      } else {
        // A missing activity is swallowed so the tap still closes the drawer below.
        try {
          topActivity.startActivity(new Intent(topActivity, BatterySaverSuggestionActivity.class));
        } catch (ActivityNotFoundException ignored) {
        }
      }
      new CloseDrawerTask(topActivity).run();
    }
  }
