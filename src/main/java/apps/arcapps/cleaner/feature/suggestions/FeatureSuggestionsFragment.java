/*
 * Shows a scrolling list of suggested features after a task screen, with ads placed at the top.
 * newInstance stores the screen type and a no-ads flag in the arguments, and it can also attach an
 * already loaded dialog ad. onCreateView builds one mixed list in a fixed order: the dialog ad, a
 * promo banner picked by screen type, the suggestions from FeatureSuggestionsManager, and a
 * battery saver entry. It hands the list to SuggestionAdapter. Clicks are routed through the two
 * handler objects, and a suggestion click ends up in launchFeature.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.promo.BannerAd;
import apps.arcapps.cleaner.ad.promo.BusinessAdManager;
import apps.arcapps.cleaner.feature.appmanager.AppManagerActivity;
import apps.arcapps.cleaner.feature.callsms.CallSmsActivity;
import apps.arcapps.cleaner.feature.gameboost.GameboostActivity;
import apps.arcapps.cleaner.feature.history.HistoryActivity;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.mutenotification.AppNotificationActivity;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;
import apps.arcapps.cleaner.feature.settings.SettingsActivity;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.AdBannerViewBinder.AdBannerListener;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.SuggestionViewBinder.SuggestionActionListener;
import apps.arcapps.cleaner.utils.AppInstallChecker;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Display lists of related features to be recommended to user.
 */
public class FeatureSuggestionsFragment extends Fragment {

  /**
   * Stored in the arguments, but not read back anywhere in this class.
   */
  private static final String ARG_NO_ADS = "arg_no_ads";
  private static final String ARG_SCREEN_TYPE = "arg_screen_type";
  private FeatureSuggestionsManager.ScreenType screenType;
  private SuggestionActionListener actionListener = new SuggestionClickHandler(this);
  @BindView(R.id.list_bg) View listBackground;
  /**
   * Set only by newInstance and never saved, so a fragment the system recreates from its arguments
   * shows no dialog ad.
   */
  private LoadedDialogAd dialogAd;
  private AdBannerListener adListener;
  @BindView(R.id.list_feature) RecyclerView recyclerView;
  private SuggestionAdapter adapter;

  public FeatureSuggestionsFragment() {
    adListener = new AdBannerClickHandler(this);
  }

  /**
   * Opens the screen of the given suggested feature and closes the current activity.
   */
  static void launchFeature(FeatureSuggestionsFragment fragment, Suggestion.SuggestionTag tag,
      Activity activity) {
    // Each case opens the feature's screen and then finishes the current activity, so the user
    // does not return to this list.
    switch (tag) {
      case POWER_BOOST:
        activity.startActivity(new Intent(activity, PowerBoostActivity.class));
        activity.finish();
        break;
      case JUNK_CLEAN:
        JunkActivity.start(activity);
        activity.finish();
        break;
      case GAME_BOOST:
        GameboostActivity.start(activity);
        activity.finish();
        break;
      case APP_MANAGER:
        AppManagerActivity.start(activity);
        activity.finish();
        break;
      case CALL_SMS:
        CallSmsActivity.start(activity);
        activity.finish();
        break;
      case QUIET_NOTIFICATION:
        activity.startActivity(new Intent(activity, AppNotificationActivity.class));
        activity.finish();
        break;
      case WIDGET:
        SettingsActivity.start(activity);
        activity.finish();
        break;
      case HISTORY_CLEAN:
        activity.startActivity(new Intent(activity, HistoryActivity.class));
        activity.finish();
        break;
      default:
        // Reached by any tag not listed above, such as one added to the enum without a case here.
        throw new IllegalArgumentException("Suggestion tag '" + tag.name() + "' not supported.");
    }
  }

  public static FeatureSuggestionsFragment newInstance(boolean isNoAds,
      FeatureSuggestionsManager.ScreenType type) {
    // Same as the three-argument version with no dialog ad, so the list starts with the promo
    // banner if there is one.
    return newInstance(isNoAds, type, null);
  }

  public static FeatureSuggestionsFragment newInstance(boolean isNoAds,
      FeatureSuggestionsManager.ScreenType type, LoadedDialogAd ad) {
    FeatureSuggestionsFragment f = new FeatureSuggestionsFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_NO_ADS, isNoAds);
    args.putSerializable(ARG_SCREEN_TYPE, type);
    f.setArguments(args);
    f.dialogAd = ad;
    return f;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      screenType =
          (FeatureSuggestionsManager.ScreenType) args.getSerializable(ARG_SCREEN_TYPE);
    }
    // Fails fast when the fragment was made without newInstance, because onCreateView needs
    // screenType to pick both the banner and the suggestions.
    if (args == null || screenType == null) {
      throw new IllegalStateException(
          "Fragment not initialized properly. Arguments nor ScreenType must not be null");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_feature_suggestions, container, false);

    ButterKnife.bind(this, root);

    // The order of additions is the display order, with ads placed above the feature suggestions.
    List<Object> list = new ArrayList<>();
    if (dialogAd != null) {
      list.add(dialogAd);
    }

    // Maps POWER_BOOST to POWER_BANNER, JUNK to JUNK_BANNER and MEMORY to MEMORY_BANNER; any other
    // screen, such as CALL_SMS, falls through to SMS_BANNER.
    AdConfig.AdType adtype = screenType == FeatureSuggestionsManager.ScreenType.POWER_BOOST
        ? AdConfig.AdType.POWER_BANNER
        : screenType == FeatureSuggestionsManager.ScreenType.JUNK ? AdConfig.AdType.JUNK_BANNER
            : screenType == FeatureSuggestionsManager.ScreenType.MEMORY
                ? AdConfig.AdType.MEMORY_BANNER : AdConfig.AdType.SMS_BANNER;
    BannerAd ad = BusinessAdManager.getInstance().getAd(adtype);
    if (ad != null) {
      list.add(ad);
    }

    // A new manager is built on each view creation, so the widget and quiet notification
    // preferences are read fresh every time.
    list.addAll(new FeatureSuggestionsManager().getSuggestions(screenType, getActivity()));

    // The battery saver entry is shown only while that package is not installed, and it always
    // goes last.
    if (!AppInstallChecker.isInstalled("com.arcapps.battery",
        getActivity().getApplicationContext())) {
      String title = getString(R.string.feature_suggestions_title_battery_saver);
      String description = getString(R.string.feature_suggestions_desc_battery_saver);

      BatterySaverSuggestion batterySaverSuggestion = new BatterySaverSuggestion("com.arcapps.battery", title, description, R.drawable.icon_battery_saver);
      list.add(batterySaverSuggestion);
    }

    // The adapter receives the mixed list as plain Objects.
    adapter = new SuggestionAdapter(list, adListener, actionListener);

    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    return root;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }
}
