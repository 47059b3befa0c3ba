/*
 * Shows the junk total recorded by the last scan, read from JunkSizeStore and formatted with
 * FileSizeFormatter into the junk_size string. The value is read once in onCreate, so it stays as
 * shown until the screen is recreated, and with no stored size it shows 0.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.JunkSizeStore;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.FileSizeFormatter;

/**
 * Junk clean screen: shows the junk size of the last scan.
 */
public class JunkActivity extends BaseActivity {
  /**
   * Starts the screen from any context; a non-activity context may need a new-task flag, which
   * this call does not add.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, JunkActivity.class));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    setUpToolbar(R.string.junk_title, R.string.toolbar_common_clean);
    ((TextView) findViewById(R.id.message)).setText(
        getString(R.string.junk_size, FileSizeFormatter.format(JunkSizeStore.getTotalSize())));
  }
}
