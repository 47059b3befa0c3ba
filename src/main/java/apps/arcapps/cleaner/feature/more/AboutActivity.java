/*
 * Shows the about screen: start launches it, and onCreate fills the shared list layout's message
 * with the app name and the installed version name.
 */
package apps.arcapps.cleaner.feature.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {
  public static void start(Context context) {
    context.startActivity(new Intent(context, AboutActivity.class));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    setUpToolbar(R.string.app_name, R.string.about);
    String version;
    // The version comes from this package's own package info; if the lookup throws
    // NameNotFoundException, an empty string is shown in its place.
    try {
      version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      version = "";
    }
    ((TextView) findViewById(R.id.message)).setText(
        getString(R.string.about_version, getString(R.string.app_name), version));
  }
}
