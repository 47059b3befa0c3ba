/*
 * Turns an ad record from either of two native ad SDKs into one read-only shape. Each constructor
 * copies the name, description and icon, tags the origin in sourceType (0 for Campaign, 1 for Ad)
 * and sets the same localized action label. Callers then read the values through the getters.
 */
package apps.arcapps.cleaner.ad;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.CommonUtils;

import com.arrkii.nativesdk.Campaign;
import com.sun.Ad;

import java.util.Iterator;
import java.util.List;

public final class AdItem {
    protected int sourceType;
    protected String appName;
    protected String appDesc;
    protected String iconUrl;
    protected String imageUrl;
    protected String clickUrl;
    protected String actionText;

    /**
     * Leaves every field at its default, so sourceType reads 0, the same value as a Campaign-built
     * item, and all strings are null.
     */
    public AdItem() {
    }

    public AdItem(Campaign campaign) {
        sourceType = 0;
        appName = campaign.getAppName();
        appDesc = campaign.getAppDesc();
        iconUrl = campaign.getIconUrl();
        imageUrl = campaign.getImageUrl();
        // clickUrl is filled only on this path; the Ad constructor never sets it.
        clickUrl = campaign.getClickUrl();
        actionText = App.getInstance().getString(R.string.have_a_look);
    }

    public AdItem(Ad ad) {
        sourceType = 1;
        appName = ad.getName();
        appDesc = ad.getDescription();
        iconUrl = ad.getIcon();
        // Takes the first non-empty 1200x627 creative; a null or empty list leaves imageUrl null.
        List<String> creatList = ad.getCreatives("1200x627");
        if (creatList != null && creatList.size() > 0) {
            for (String u : creatList) {
                if (!CommonUtils.isEmpty(u)) {
                    imageUrl = u;
                    break;
                }
            }
        }
        // Falls back to the 320x200 size only when no large creative was usable. If neither size
        // yields a non-empty URL, imageUrl stays null.
        if (CommonUtils.isEmpty(imageUrl)) {
            creatList = ad.getCreatives("320x200");
            if (creatList != null && creatList.size() > 0) {
                for (String u : creatList) {
                    if (!CommonUtils.isEmpty(u)) {
                        imageUrl = u;
                        break;
                    }
                }
            }
        }
        actionText = App.getInstance().getString(R.string.have_a_look);
    }

    public final String getAppName() {
        return appName;
    }

    public final String getActionText() {
        return actionText;
    }

    public final String getAppDesc() {
        return appDesc;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getSourceType() {
        return sourceType;
    }

}
