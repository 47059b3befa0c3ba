/*
 * A drawer row view inflated from its own layout: its icon and title come from the android:src and
 * android:text attributes of the XML that uses it, and the new-feature tag keeps the layout's
 * visibility until showNewFeatureTag shows it.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

/**
 * One row of the home drawer: icon, title and a "new" tag.
 */
public class DrawerItem extends LinearLayout {
    private final View newFeatureTag;

    public DrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.drawer_item, this, true);
        newFeatureTag = findViewById(R.id.drawer_item_new);
        // Indices 0 and 1 follow the order of this attribute array, src then text.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.src, android.R.attr.text});
        ((ImageView) findViewById(R.id.drawer_item_icon)).setImageDrawable(a.getDrawable(0));
        ((TextView) findViewById(R.id.drawer_item_title)).setText(a.getText(1));
        // The TypedArray is recycled after use, as the framework requires.
        a.recycle();
    }

    public void showNewFeatureTag() {
        newFeatureTag.setVisibility(VISIBLE);
    }
}
