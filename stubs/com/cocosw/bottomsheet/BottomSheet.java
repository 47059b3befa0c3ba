/*
 * Small replacement for a bottom sheet library whose published API doesn't match the calls: a
 * dialog listing a menu resource's items; a tap hands the item's id to the listener and dismisses.
 */
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

public class BottomSheet extends Dialog {
    final Menu menu;

    BottomSheet(Builder builder) {
        super(builder.activity, builder.style);
        menu = new PopupMenu(builder.activity, new View(builder.activity)).getMenu();
        builder.activity.getMenuInflater().inflate(builder.menuRes, menu);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(builder.activity,
                android.R.layout.simple_list_item_1);
        for (int i = 0; i < menu.size(); i++) {
            adapter.add(menu.getItem(i).getTitle());
        }
        ListView list = new ListView(builder.activity);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        final DialogInterface.OnClickListener listener = builder.listener;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                if (listener != null) {
                    listener.onClick(BottomSheet.this, menu.getItem(position).getItemId());
                }
                dismiss();
            }
        });
        setContentView(list);
    }

    public static class Builder {
        final Activity activity;
        final int style;
        int menuRes;
        DialogInterface.OnClickListener listener;

        public Builder(Activity activity, int style) {
            this.activity = activity;
            this.style = style;
        }

        /** Sets the menu whose items are listed. */
        public Builder a(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        /** Sets the listener told the tapped item's id. */
        public Builder a(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the sheet. */
        public BottomSheet a() {
            return new BottomSheet(this);
        }
    }
}
