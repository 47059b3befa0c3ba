/*
 * Handles taps on the game grid. An edit entry opens the edit screen. Any other app item becomes
 * the selected item, the activity is marked busy, the boost is prepared and a memory scan starts.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;
import android.widget.AdapterView;

import apps.arcapps.cleaner.feature.appmanager.AppItem;
import apps.arcapps.cleaner.feature.memory.MemoryScanTask;

final class GameboostItemClickListener
	implements AdapterView.OnItemClickListener {
	final GameboostActivity activity;

	GameboostItemClickListener(
		GameboostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
	                              View view, int position, long id) {
		// While busy, taps are dropped, so a second tap cannot replace selectedItem or start
		// another scan.
		if (this.activity.busy) {
			return;
		}
		AppItem item = (AppItem) this.activity.mGridView.getAdapter()
			.getItem(position);
		if (item != null) {
			if (item.editItem) {
				GameboostEditActivity.start(this.activity);
				return;
			}
			// The selection is stored before the scan starts, so later steps that read
			// selectedItem find it set.
			this.activity.selectedItem = item;
			GameboostActivity.setBusy(this.activity, true);
			GameboostActivity.prepareBoost(this.activity);
			new MemoryScanTask(this.activity).execute();
		}
	}
}
