/*
 * ButterKnife binding for HistoryActivity: the constructor finds the six clean-item rows
 * (downloaded files, store, browser, services, video and clipboard) as FrameLayouts, plus the
 * small native ad view, inside the source view and assigns them to the activity's fields. unbind
 * nulls all seven fields and clears the target, so it can succeed only once; afterwards the
 * activity must not touch these views. The layout must contain every id, since every lookup is
 * required.
 */
package apps.arcapps.cleaner.feature.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields to their views, and clears them on unbind.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Each lookup is required; a missing id or a view of the wrong type throws, with a message
   * naming the field.
   */
  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.downloadedFilesItem = Utils.findRequiredViewAsType(source, R.id.history_clean_downloaded_files_item, "field 'downloadedFilesItem'", FrameLayout.class);
    target.playStoreItem = Utils.findRequiredViewAsType(source, R.id.history_clean_play_store_item, "field 'playStoreItem'", FrameLayout.class);
    target.chromeItem = Utils.findRequiredViewAsType(source, R.id.history_clean_chrome_item, "field 'chromeItem'", FrameLayout.class);
    target.playServicesItem = Utils.findRequiredViewAsType(source, R.id.history_clean_play_services_item, "field 'playServicesItem'", FrameLayout.class);
    target.youtubeItem = Utils.findRequiredViewAsType(source, R.id.history_clean_youtube_item, "field 'youtubeItem'", FrameLayout.class);
    target.clipboardItem = Utils.findRequiredViewAsType(source, R.id.history_clean_clipboard_item, "field 'clipboardItem'", FrameLayout.class);
    // Kept as a plain View, so no type check is made.
    target.smallNativeAdView = Utils.findRequiredView(source, R.id.history_small_native_ad_layout, "field 'smallNativeAdView'");
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are, so a repeated call fails at the check above.
    this.target = null;

    target.downloadedFilesItem = null;
    target.playStoreItem = null;
    target.chromeItem = null;
    target.playServicesItem = null;
    target.youtubeItem = null;
    target.clipboardItem = null;
    target.smallNativeAdView = null;
  }
}
