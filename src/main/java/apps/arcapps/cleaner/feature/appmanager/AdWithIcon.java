/*
 * Pairs an ad item with a bitmap icon as an AppItem, so an ad can sit in the same list as app
 * entries.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.Bitmap;

import apps.arcapps.cleaner.ad.AdItem;

public final class AdWithIcon extends AppItem {
    public AdItem ad;
    public Bitmap icon;

    public AdWithIcon(AdItem ad, Bitmap icon) {
        this.ad = ad;
        this.icon = icon;
    }
}
