/*
 * Shows a list of header and category rows. Headers bind a title into a TextView root. Category
 * rows bind icon, name and check state; the check box writes the selection into the model, and a
 * tap on the row goes to the listener. getSelectedTypes collects the selected categories' types in
 * row order for cleaning.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallSmsRow;
import apps.arcapps.cleaner.feature.callsms.model.HeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Headers and call & SMS categories; a category's check box selects it for cleaning, a tap on
 * the row goes to the listener.
 */
public class CallSmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Held by reference, not copied, so selections write into the caller's objects.
     */
    private final List<CallSmsRow> rows;
    private final ItemClickListener listener;

    public CallSmsAdapter(List<CallSmsRow> rows, ItemClickListener listener) {
        this.rows = rows;
        this.listener = listener;
    }

    /**
     * For example, rows [header, INCOMING selected, header, OUTGOING unselected] give [INCOMING].
     * The result is empty when nothing is checked.
     */
    public ArrayList<CallAndSmsItem.Type> getSelectedTypes() {
        ArrayList<CallAndSmsItem.Type> types = new ArrayList<>();
        for (CallSmsRow row : rows) {
            // The instanceof check skips header rows.
            if (row instanceof CallAndSmsItem && ((CallAndSmsItem) row).isSelected()) {
                types.add(((CallAndSmsItem) row).getType());
            }
        }
        return types;
    }

    @Override public int getItemViewType(int position) {
        // Every non-header row is treated as an item and cast to CallAndSmsItem in
        // onBindViewHolder.
        return rows.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override public int getItemCount() {
        return rows.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated view.
        return new RecyclerView.ViewHolder(inflater.inflate(viewType == TYPE_HEADER
                ? R.layout.item_call_sms_header : R.layout.item_call_sms, parent, false)) {
        };
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        CallSmsRow row = rows.get(position);
        if (row instanceof HeaderItem) {
            ((TextView) view).setText(((HeaderItem) row).getTitle());
            return;
        }
        final CallAndSmsItem item = (CallAndSmsItem) row;
        ((ImageView) view.findViewById(R.id.call_sms_item_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.call_sms_item_name)).setText(item.getName());
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.call_sms_item_check);
        // Set before the new listener is attached. Listeners are replaced on every bind, so a
        // recycled view acts on the item now shown.
        checkBox.setChecked(item.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                item.setSelected(checkBox.isChecked());
            }
        });
        // Taps on the row outside the check box reach the listener; the check box handles its own
        // clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onItemClicked(item);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClicked(CallAndSmsItem item);
    }
}
