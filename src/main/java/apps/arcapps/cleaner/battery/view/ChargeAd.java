/*
 * A banner view that first shows a local default ad from BusinessAdManager, then replaces it with
 * a network ad when loadAd succeeds. A load runs loadAd, then ChargeAdLoadListener.onResult, then
 * loadIconAndBanner, which posts the texts and starts an async image load. ChargeAdImageListener
 * picks up the finished image and hands it to showImageBannerUiThread and AdImageShowTask.
 * releaseAd sets mAdReleased, after which late image results are dropped. The child views exist
 * only after onFinishInflate, so the other methods depend on inflation having run first.
 */
package apps.arcapps.cleaner.battery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.TaskExecutor;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdItem;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.ad.promo.BannerAd;
import apps.arcapps.cleaner.ad.promo.BusinessAdManager;
import apps.arcapps.cleaner.utils.AppUtils;
import apps.arcapps.cleaner.utils.CommonUtils;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;
import apps.arcapps.imageloader.core.FadeInBitmapDisplayer;
import apps.arcapps.imageloader.core.ImageSize;
import apps.arcapps.imageloader.core.ImageViewAware;

public class ChargeAd extends RelativeLayout {
    private static final String TAG = "ChargeAd";

    /**
     * Package-private so the helper listeners and tasks in this package can read and change them
     * directly.
     */
    BannerAd mCurrentDefaultAd;
    TextView mAdTitle;
    TextView mAdDes;
    TextView mAdAction;
    ImageView mAdImage;
    ViewGroup mAdContainer;
    /**
     * Set by releaseAd and read by ChargeAdImageListener to discard images that arrive after
     * release.
     */
    boolean mAdReleased = false;
    AdConfig.AdType mAdType;
    private Context mContext;
    private ViewGroup mContentView;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ImageSize adIconSize;

    public ChargeAd(Context context) {
        this(context, null);
    }

    public ChargeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdType = AdConfig.AdType.CHARGE_BANNER;
        mContext = context;
    }

    /**
     * Android calls this after inflating the view from XML, which is the only path that runs
     * initUI and looks up the child views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUI();
    }

    private void initUI() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // mContentView is this ChargeAd itself.
        mContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.charge_ad_layout, this);
        mAdContainer = (ViewGroup) mContentView.findViewById(R.id.ad_container);
        mAdImage = (ImageView) mAdContainer.findViewById(R.id.contentad_image);
        mAdTitle = (TextView) mAdContainer.findViewById(R.id.contentad_headline);
        mAdDes = (TextView) mAdContainer.findViewById(R.id.contentad_des);
        mAdAction = (TextView) mAdContainer.findViewById(R.id.contentad_action);

        // May be null, in which case displayDefaultAd does nothing and the click listener is not
        // set.
        mCurrentDefaultAd = BusinessAdManager.getInstance().getAd(mAdType);
        // Passes true so this first display records a show; it uses AppUtils.loadImage rather than
        // imageLoader, which is still unset at this point.
        displayDefaultAd(true);

        // RGB_565 halves bitmap memory compared with ARGB_8888 but drops alpha; images fade in
        // over 500 ms.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        imageLoader = ImageLoader.getInstance();
        int adIconSizePx = getResources().getDimensionPixelSize(R.dimen.ad_logo_size);
        adIconSize = new ImageSize(adIconSizePx, adIconSizePx);
    }

    /**
     * If the ad type is disabled or there is no network, nothing is requested and the default ad
     * stays on screen.
     */
    public void loadAd() {
        boolean netAvailable = CommonUtils.isNetworkAvailable(getContext());
        boolean adTypeEnable = AdConfig.isAdTypeEnabled(mAdType);
        if (adTypeEnable && netAvailable) {
            AdManager.getInstance().loadAd(mAdType, new ChargeAdLoadListener(this));
        }
    }

    /**
     * A null ad is ignored. Text is posted to the UI thread right away while the image loads
     * asynchronously, so the texts can appear before the image does.
     */
    final void loadIconAndBanner(AdItem ad) {
        if (ad != null) {
            imageLoader.displayImage(ad.getImageUrl(),
                    new ImageViewAware(mAdImage), options, new ChargeAdImageListener(this), null);
            // 设置文本
            TaskExecutor.runOnUiThread(new AdTextUpdateTask(this, ad));
        }
    }

    /**
     * Posts to the UI thread, so the view changes run there whatever thread the caller is on.
     */
    final void showImageBannerUiThread(final Bitmap imageBanner) {
        TaskExecutor.runOnUiThread(new AdImageShowTask(this, imageBanner));
    }

    /**
     * After this, ChargeAdImageListener ignores finished images, but AdTextUpdateTask has no such
     * check and still applies texts.
     */
    public void releaseAd() {
        AdManager.getInstance().releaseAd(mAdType);
        mAdReleased = true;
    }

    /**
     * count is true on the first display in initUI and false when ChargeAdLoadListener.onAdClicked
     * restores the default, so only the first display is recorded as a show.
     */
    final void displayDefaultAd(boolean count) {
        if (mCurrentDefaultAd != null) {
            Bitmap bmp = mCurrentDefaultAd.getBitmap();
            if (bmp != null) {
                mAdImage.setImageBitmap(bmp);
            } else {
                AppUtils.loadImage(mAdImage, mCurrentDefaultAd.getImageSource());
            }

            // Reinstalled on every call because AdImageShowTask clears the listener when a network
            // ad is shown.
            mAdContainer.setOnClickListener(new DefaultAdClickListener(this));
            // title
            String title = mCurrentDefaultAd.getTitle();
            if (CommonUtils.isEmpty(title)) {
                // INVISIBLE rather than GONE keeps the text's layout space, so the banner does not
                // change shape.
                mAdTitle.setVisibility(View.INVISIBLE);
            } else {
                mAdTitle.setText(title);
                mAdTitle.setVisibility(View.VISIBLE);
            }
            // description
            String des = mCurrentDefaultAd.getDescription();
            if (CommonUtils.isEmpty(des)) {
                mAdDes.setVisibility(View.INVISIBLE);
            } else {
                mAdDes.setText(des);
                mAdDes.setVisibility(View.VISIBLE);
            }
            if (count) mCurrentDefaultAd.recordShow();
        }
    }
}
