/*
 * Base for BaseAdapter subclasses backed by an ArrayList: count, items and ids come from the list,
 * and subclasses supply getView using the shared inflater.
 */
package apps.arcapps.cleaner.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over items of one type; a null list starts empty.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
  protected final ArrayList<T> items;
  protected final LayoutInflater inflater;

  public BaseListAdapter(Context context, ArrayList<T> items) {
    this.items = items != null ? items : new ArrayList<T>();
    this.inflater = LayoutInflater.from(context);
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public T getItem(int position) {
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    // The position doubles as the id, so ids do not stay stable across setItems.
    return position;
  }

  public void setItems(ArrayList<T> newItems) {
    // Replaces the contents in place and refreshes the view; the list object given to the
    // constructor is the one that changes.
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }
}
