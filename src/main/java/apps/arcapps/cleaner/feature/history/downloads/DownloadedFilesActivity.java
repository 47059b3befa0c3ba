/*
 * Lists the file names in the public Download folder, sorted, or shows an empty message. The
 * folder is read only when the launching intent does not set EXTRA_EMPTY to true.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the files of the public Download folder, or says it is empty.
 */
public class DownloadedFilesActivity extends BaseActivity {
	/**
	 * A boolean extra; when true the folder is not read at all.
	 */
	static final String EXTRA_EMPTY =
		"apps.arcapaps.cleaner.feature.history.downloads.IsDownloadFolderEmpty";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		setUpToolbar(R.string.history_clean_downloaded_files, R.string.history_toolbar_title2);
		ArrayList<String> names = new ArrayList<>();
		if (!getIntent().getBooleanExtra(EXTRA_EMPTY, false)) {
			// listFiles returns null when the folder is missing or cannot be read; that is treated
			// like an empty folder.
			File[] files = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).listFiles();
			if (files != null) {
				for (File file : files) {
					names.add(file.getName());
				}
			}
			// Natural String order is case-sensitive, so upper-case names sort before lower-case
			// ones.
			Collections.sort(names);
		}
		// The message shows both when the extra says empty and when the folder has no entries; the
		// adapter is still set, with the empty list.
		if (names.isEmpty()) {
			((TextView) findViewById(R.id.message)).setText(R.string.downloads_empty);
		}
		((ListView) findViewById(R.id.list)).setAdapter(
			new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}
}
