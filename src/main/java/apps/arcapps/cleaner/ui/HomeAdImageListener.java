/*
 * Receives the icon image of a home ad and displays the ad once its banner has also loaded. It
 * pairs with DialogAdImageListener through a shared AdHolder: each stores its own bitmap and waits
 * for the other, so the second to finish performs the display. On the first display it inflates
 * the ad ViewStub and caches the views on TopActivity; later displays reuse them. It then marks
 * the ad as shown with a timestamp that onResume uses to throttle loads.
 */
package apps.arcapps.cleaner.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.imageloader.core.SimpleImageLoadingListener;

import com.baidu.mobstat.StatService;

final class HomeAdImageListener extends SimpleImageLoadingListener {
    final TopActivity activity;
    final TopActivity.AdHolder holder;

    HomeAdImageListener(TopActivity activity, TopActivity.AdHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed load leaves iconBitmap null, so this holder's ad never shows.
        if (loadedImage == null) {
            return;
        }

        holder.iconBitmap = loadedImage;
        // The banner is still loading; DialogAdImageListener fills the views when it completes.
        if (holder.bannerBitmap == null) {
            return;
        }

        AdItem ad = holder.adData;

        // inflate may be called only once per ViewStub, so this block is skipped once adContainer
        // is set, and the cached views are reused.
        if (activity.adContainer == null) {
            ViewStub stub = (ViewStub) activity.findViewById(R.id.main_ad_stub);
            activity.adContainer = stub.inflate();
            // Hidden while the content is filled in, then shown below.
            activity.adContainer.setVisibility(View.INVISIBLE);
            activity.nativeAdLayout = activity.adContainer.findViewById(R.id.main_native_ad_layout);
            activity.adContentLayout = activity.adContainer.findViewById(R.id.ad_content_ll);
            // The close button is handled by TopActivity.onClick, which hides the container.
            activity.findViewById(R.id.main_ad_close).setOnClickListener(activity);
            activity.adIconView = (ImageView) activity.adContainer.findViewById(R.id.main_ad_icon_iv);
            activity.adBannerView = (ImageView) activity.adContainer
                    .findViewById(R.id.main_banner_iv);
            activity.adTitleView = (TextView) activity.adContainer
                    .findViewById(R.id.main_ad_title_tv);
            activity.adDescView = (TextView) activity.adContainer.findViewById(R.id.main_ad_desc);
            activity.adInstallButton = (TextView) activity.adContainer
                    .findViewById(R.id.main_ad_install_btn);
        }

        String title = ad.getAppName();
        String desc = ad.getAppDesc();
        if (title != null && desc != null) {
            // The longer of name and description goes to the description view. For example, name
            // "Photo Editor Pro Free" and description "Edit fast" become title "Edit fast" and
            // description "Photo Editor Pro Free". When either is null, neither view is changed.
            if (title.length() > desc.length()) {
                activity.adTitleView.setText(desc);
                activity.adDescView.setText(title);
            } else {
                activity.adTitleView.setText(title);
                activity.adDescView.setText(desc);
            }
        }
        activity.adInstallButton.setText(ad.getActionText());
        activity.adIconView.setImageBitmap(holder.iconBitmap);
        activity.adBannerView.setImageBitmap(holder.bannerBitmap);

        activity.adContainer.setVisibility(View.VISIBLE);
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
        // Hands the filled content layout to AdManager for the HOME_DIALOG type.
        AdManager.getInstance().showAd(AdConfig.AdType.HOME_DIALOG, activity.adContentLayout);
        activity.adShown = true;
        // Read in onResume; after an hour, adShown is cleared and a new ad is requested.
        activity.lastAdShownTime = System.currentTimeMillis();

        StatService.onEvent(App.getInstance(), "adclick", "homedia_adshow");
    }
}
