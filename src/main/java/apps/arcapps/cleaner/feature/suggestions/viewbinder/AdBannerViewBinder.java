package apps.arcapps.cleaner.feature.suggestions.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.promo.BannerAd;
import apps.arcapps.cleaner.feature.suggestions.DialogAdLoader;
import apps.arcapps.cleaner.feature.suggestions.LoadedDialogAd;

/**
 * Fills a banner row with a house banner or a loaded dialog ad.
 */
public final class AdBannerViewBinder {
  private final AdBannerListener listener;

  public AdBannerViewBinder(AdBannerListener listener) {
    this.listener = listener;
  }

  public void bind(View view, final BannerAd ad) {
    ImageView image = (ImageView) view.findViewById(R.id.banner_image);
    if (ad.getBitmap() != null) {
      image.setImageBitmap(ad.getBitmap());
    } else {
      image.setImageResource(ad.getImageSource());
    }
    ((TextView) view.findViewById(R.id.banner_title)).setText(ad.getTitle());
    ad.recordShow();
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onBannerClicked(ad);
      }
    });
  }

  /** The ad network handles the dialog ad's click once the view is shown through the loader. */
  public void bind(View view, LoadedDialogAd ad) {
    ((ImageView) view.findViewById(R.id.banner_image)).setImageBitmap(ad.bitmap);
    ((TextView) view.findViewById(R.id.banner_title)).setText(ad.adData.getAppName());
    DialogAdLoader.getInstance().showAd(ad.adType, view);
  }

  public interface AdBannerListener {
    void onBannerClicked(BannerAd ad);
  }
}
