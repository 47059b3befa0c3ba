/*
 * Reads the call type and a selected flag from the intent. It queries the call log for numbers and
 * dates, newest first, filtered by type unless the type is null or ALL. It shows the entry count
 * in the message view, with one "number  yyyy-MM-dd HH:mm" line per entry.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the call-log entries of one call type (all of them for ALL).
 */
public class CallDetailActivity extends BaseActivity {
    static final String EXTRA_CALL_TYPE = "apps.arcapaps.cleaner.feature.callsms.CALL_TYPE";
    static final String EXTRA_LOG_SELECTED = "apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setUpToolbar(R.string.call_sms_toolbar_title1, R.string.call_sms_toolbar_title2);
        CallAndSmsItem.Type type =
                (CallAndSmsItem.Type) getIntent().getSerializableExtra(EXTRA_CALL_TYPE);
        boolean selected = getIntent().getBooleanExtra(EXTRA_LOG_SELECTED, false);
        ArrayList<String> entries = new ArrayList<>();
        String selection = null;
        String[] args = null;
        // A missing type is treated like ALL: no selection, every call returned.
        if (type != null && type != CallAndSmsItem.Type.ALL) {
            selection = CallLog.Calls.TYPE + "=?";
            // OUTGOING and INCOMING map to their call-log types. Any other non-ALL type maps to
            // MISSED_TYPE. The number goes in as a string for the "?" placeholder.
            args = new String[] {String.valueOf(type == CallAndSmsItem.Type.OUTGOING
                    ? CallLog.Calls.OUTGOING_TYPE : type == CallAndSmsItem.Type.INCOMING
                    ? CallLog.Calls.INCOMING_TYPE : CallLog.Calls.MISSED_TYPE)};
        }
        // try-with-resources closes the cursor and tolerates a null one. A RuntimeException, such
        // as a SecurityException without call-log permission, leaves the list empty, and the
        // message then shows 0.
        try (Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {CallLog.Calls.NUMBER, CallLog.Calls.DATE}, selection, args,
                CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // "HH" formats 24-hour time; the two spaces separate the number from the date.
                entries.add(cursor.getString(0) + "  "
                        + DateFormat.format("yyyy-MM-dd HH:mm", cursor.getLong(1)));
            }
        } catch (RuntimeException e) {
            // no call log
        }
        ((TextView) findViewById(R.id.message)).setText(getString(
                selected ? R.string.call_detail_selected : R.string.call_detail_count, entries.size()));
        ((ListView) findViewById(R.id.list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
    }
}
