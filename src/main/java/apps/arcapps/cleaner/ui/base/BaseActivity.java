package apps.arcapps.cleaner.ui.base;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

/**
 * Base of the app's screens; the toolbar's up button goes back.
 */
public class BaseActivity extends AppCompatActivity {
  /** Sets the screen's toolbar (R.id.toolbar) with its two titles and an up button. */
  protected void setUpToolbar(int title, int subTitle) {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    ((TextView) findViewById(R.id.toolbar_title_sub)).setText(subTitle);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
