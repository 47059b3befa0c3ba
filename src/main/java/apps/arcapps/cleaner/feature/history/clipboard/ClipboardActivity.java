/*
 * Shows the text of the clipboard's primary clip and clears it on tap. showClip reads the clip's
 * first item as text, shows it or an empty message, and hides the button when there is nothing to
 * clear; onClick clears the clip for the running API level, then calls showClip again.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;

/**
 * Shows what the clipboard holds and clears it on the user's tap.
 */
public class ClipboardActivity extends BaseActivity implements View.OnClickListener {
	private ClipboardManager clipboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		setUpToolbar(R.string.history_clean_clipboard, R.string.history_toolbar_title2);
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		TextView button = (TextView) findViewById(R.id.action_button);
		button.setText(R.string.clear);
		button.setOnClickListener(this);
		showClip();
	}

	private void showClip() {
		// getPrimaryClip may return null when the clipboard holds nothing.
		ClipData clip = clipboard.getPrimaryClip();
		CharSequence text = clip != null && clip.getItemCount() > 0
			? clip.getItemAt(0).coerceToText(this) : null;
		// Both a null and a zero-length text count as empty.
		boolean empty = text == null || text.length() == 0;
		((TextView) findViewById(R.id.message)).setText(empty ? getString(R.string.clipboard_empty) : text);
		// The clear button is hidden while there is nothing to clear.
		findViewById(R.id.action_button).setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// clearPrimaryClip exists from API 28; older versions overwrite the clip with an empty
		// plain-text one, which showClip then reads as empty.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			clipboard.clearPrimaryClip();
		} else {
			clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
		}
		// Refreshes the view, which now shows the empty message.
		showClip();
	}
}
