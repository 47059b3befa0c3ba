package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.drawable.Drawable;

/**
 * An installed app in a list; editItem marks the grid's "edit" entry.
 */
public class AppItem {
    public String title;
    public Drawable icon;
    public String packageName;
    public boolean editItem;
    public long size;
    public long installTime;
    public boolean checked;
}
