/*
 * Turns each selected call or SMS category into one delete on the call-log or SMS content
 * provider, and runs those deletes on a background task. cleanSelected copies the type list, then
 * for each type calls delete(ContentResolver, Type), which picks the URI and the type column and
 * value and passes them to the private delete that issues ContentResolver.delete. The per-type
 * counts are summed and only logged; nothing is returned to the caller. A failed delete for one
 * type counts as zero and does not stop the remaining types.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Telephony;

import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.log.Logger;

import java.util.ArrayList;

/**
 * Deletes call-log entries by call type and messages by message type.
 */
public final class CallSmsManager {
    /**
     * Created eagerly when the class loads; it holds no fields, so every caller shares a stateless
     * object.
     */
    private static final CallSmsManager instance = new CallSmsManager();

    public static CallSmsManager getInstance() {
        return instance;
    }

    /** Deletes off the main thread; the activity's reveal runs meanwhile. */
    public void cleanSelected(final Context context, CallSmsActivity activity,
            final ArrayList<CallAndSmsItem.Type> types) {
        // The copy means later changes to the caller's list cannot affect the loop running on the
        // other thread.
        final ArrayList<CallAndSmsItem.Type> selected = new ArrayList<>(types);
        TaskExecutor.execute(new Runnable() {
            @Override public void run() {
                // Sum over all selected types, e.g. 3 rows for one type and 5 for another log 8.
                int deleted = 0;
                for (CallAndSmsItem.Type type : selected) {
                    deleted += delete(context.getContentResolver(), type);
                }
                Logger.info("CallSmsManager", "deleted %d entries", deleted);
            }
        });
    }

    /**
     * Returns the number of rows the provider reports as deleted, or 0 for an unmatched type or a
     * caught failure. ALL passes a null column, so the whole call log is deleted, while SMS rows
     * are left alone.
     */
    static int delete(ContentResolver resolver, CallAndSmsItem.Type type) {
        switch (type) {
            case ALL:
                return delete(resolver, CallLog.Calls.CONTENT_URI, null, 0);
            case OUTGOING:
                return delete(resolver, CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE,
                        CallLog.Calls.OUTGOING_TYPE);
            case INCOMING:
                return delete(resolver, CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE,
                        CallLog.Calls.INCOMING_TYPE);
            case MISSED:
                return delete(resolver, CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE,
                        CallLog.Calls.MISSED_TYPE);
            case SMS_SENT:
                return delete(resolver, Telephony.Sms.CONTENT_URI, Telephony.Sms.TYPE,
                        Telephony.Sms.MESSAGE_TYPE_SENT);
            case SMS_RECEIVED:
                return delete(resolver, Telephony.Sms.CONTENT_URI, Telephony.Sms.TYPE,
                        Telephony.Sms.MESSAGE_TYPE_INBOX);
            case SMS_ERROR:
                return delete(resolver, Telephony.Sms.CONTENT_URI, Telephony.Sms.TYPE,
                        Telephony.Sms.MESSAGE_TYPE_FAILED);
            case SMS_DRAFT:
                return delete(resolver, Telephony.Sms.CONTENT_URI, Telephony.Sms.TYPE,
                        Telephony.Sms.MESSAGE_TYPE_DRAFT);
            default:
                return 0;
        }
    }

    /**
     * A null column means no selection, so every row under the URI is deleted. Otherwise the
     * selection is "column=?" with the int passed as a string argument, e.g. value 2 becomes the
     * argument "2".
     */
    private static int delete(ContentResolver resolver, Uri uri, String column, int value) {
        try {
            return column == null ? resolver.delete(uri, null, null)
                    : resolver.delete(uri, column + "=?", new String[] {String.valueOf(value)});
        } catch (RuntimeException e) {
            // no provider or no permission
            Logger.error("CallSmsManager", "%s", e);
            // The exception is logged and 0 is returned, so the caller's running total keeps
            // counting the other types.
            return 0;
        }
    }
}
