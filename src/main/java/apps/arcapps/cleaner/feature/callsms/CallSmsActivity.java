/*
 * Screen that lists call log and SMS categories under two headers, lets the user open a category
 * or clean the selected ones, and shows a small native ad. A tap on a call category first makes
 * sure four runtime permissions are granted. If a request is needed, the tapped type and selection
 * are stored and replayed from onRequestPermissionsResult. SMS categories skip the check and
 * launch the device's SMS app. cleanSelected hands the chosen types to CallSmsManager and plays a
 * growing-bubble animation whose end RevealEndListener handles, while the ad is loaded in onCreate
 * and released in onDestroy.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.AdManager;
import apps.arcapps.cleaner.feature.callsms.model.AdRow;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallSmsRow;
import apps.arcapps.cleaner.feature.callsms.model.HeaderItem;
import apps.arcapps.cleaner.feature.suggestions.DialogAdLoader;
import apps.arcapps.cleaner.feature.popup.PermissionPopup;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.imageloader.DisplayImageOptions;
import apps.arcapps.imageloader.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row taps from CallSmsAdapter through onItemClicked.
 */
public class CallSmsActivity extends BaseActivity implements AdRowLoader.AdsCallback, CallSmsAdapter.ItemClickListener {
    /**
     * Holds the fixed row list built in onCreate; a pending clean reads the current selection from
     * it after a permission grant.
     */
    CallSmsAdapter adapter;
    @BindView(R.id.call_sms_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.call_sms_clean_selected_btn)
    Button actionButton;
    /**
     * Grows to cover the screen in cleanSelected and also anchors the empty-selection Snackbar.
     */
    @BindView(R.id.call_sms_reveal_end_transition_bubble)
    View revealEndTransitionBubble;
    /**
     * Hidden in onCreate and made visible by AdIconShowTask once the ad icon has loaded;
     * CallSmsAdListener hides it again when the ad is clicked.
     */
    @BindView(R.id.call_sms_small_native_ad_layout)
    View smallNativeAdView;
    private CallSmsManager manager;
    /**
     * Attached to actionButton in onCreate; it is built with this activity so it can call back
     * into it.
     */
    View.OnClickListener actionClickListener = new ActionClickListener(this);
    /**
     * When true, a fully granted permission result runs cleanSelected on the adapter's selection
     * instead of opening call details. It is cleared on every row tap and in onResume, and saved
     * with the instance state.
     */
    boolean pendingAfterPermission = false;
    /**
     * Kept with selected so the tapped item can be replayed after the asynchronous permission
     * result, also when the screen is recreated while the permission dialog shows.
     */
    private CallAndSmsItem.Type selectedType;
    /**
     * Selection flag of the last tapped row, passed on as the LOG_SELECTED extra.
     */
    private boolean selected;
    /**
     * Both are read by CallSmsAdListener to fetch the ad icon.
     */
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * The one ad slot this screen loads in onCreate, fills through AdIconShowTask and releases in
     * onDestroy.
     */
    AdConfig.AdType adType = AdConfig.AdType.CALL_LIST_BANNER;

    public static void start(Context context) {
        Intent intent = new Intent(context, CallSmsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending tap before the views are built, so a permission result that arrives
        // after recreation can still be replayed.
        if (savedInstanceState != null) {
            selectedType = (CallAndSmsItem.Type) savedInstanceState.getSerializable("selectedType");
            selected = savedInstanceState.getBoolean("selected");
            pendingAfterPermission = savedInstanceState.getBoolean("pendingAfterPermission");
        }
        this.setContentView(R.layout.activity_call_sms);
        this.manager = CallSmsManager.getInstance();
        ButterKnife.bind(this);
        // Stays hidden until an ad icon is ready, so no empty ad box shows.
        smallNativeAdView.setVisibility(View.GONE);
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.teal_default));
        TextView title = ButterKnife.findById(this, R.id.toolbar_title);
        TextView title2 = ButterKnife.findById(this, R.id.toolbar_title_sub);
        title.setText(this.getString(R.string.call_sms_toolbar_title1));
        title2.setText(this.getString(R.string.call_sms_toolbar_title2));
        com.font.util.FontUtils.applyTypeface(title, FontManager.getInstance(this).getTypeface());
        com.font.util.FontUtils.applyTypeface(title2, FontManager.getInstance(this).getTypeface());
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
        // Two headers, each followed by four rows; the Type on each row decides in onItemClicked
        // whether it opens call details or the SMS app.
        List<CallSmsRow> items = new ArrayList<>();
        items.add(new HeaderItem(this.getString(R.string.call_sms_phone_history)));
        items.add(new CallAndSmsItem(R.drawable.callsms_allcalls, getString(R.string.call_sms_call_all), CallAndSmsItem.Type.ALL));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_outgoingcall, getString(R.string.call_sms_call_outgoing), CallAndSmsItem.Type.OUTGOING));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_incomingcall, getString(R.string.call_sms_call_incoming), CallAndSmsItem.Type.INCOMING));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_missedcall, getString(R.string.call_sms_call_missed), CallAndSmsItem.Type.MISSED));

        items.add(new HeaderItem(getString(R.string.call_sms_text_message)));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_outgoingsms, getString(R.string.call_sms_message_sent), CallAndSmsItem.Type.SMS_SENT));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_incomingsms, getString(R.string.call_sms_message_received), CallAndSmsItem.Type.SMS_RECEIVED));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_error, getString(R.string.call_sms_message_error), CallAndSmsItem.Type.SMS_ERROR));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_draft, getString(R.string.call_sms_message_draft), CallAndSmsItem.Type.SMS_DRAFT));

        this.adapter = new CallSmsAdapter(items, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        actionButton.setOnClickListener(this.actionClickListener);
        DialogAdLoader.getInstance().reloadAd(AdConfig.AdType.SMS_BANNER);
        if (this.imageLoader == null) {
            // RGB_565 stores two bytes per pixel, half of ARGB_8888, at the cost of transparency.
            this.displayOptions = new DisplayImageOptions.DisplayOptionsBuilder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            this.imageLoader = ImageLoader.getInstance();
        }
        Logger.log("CallSmsActivity", "start load ad...");
        // The ad is requested only when its type is enabled; otherwise no listener is registered
        // and nothing in this screen reveals the ad view.
        if (AdConfig.isAdTypeEnabled(this.adType)) {
            AdManager.getInstance().loadAd(this.adType, new CallSmsAdListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pendingAfterPermission = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable accepts null, so a screen saved before any tap restores selectedType as
        // null.
        outState.putSerializable("selectedType", selectedType);
        outState.putBoolean("selected", selected);
        outState.putBoolean("pendingAfterPermission", pendingAfterPermission);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the loadAd in onCreate, and is called whether or not that load ran.
        AdManager.getInstance().releaseAd(this.adType);
    }

    @Override
    public final void onAdsLoaded(ArrayList<AdRow> data) {

    }

    @Override
    public final void onAdsEmpty() {

    }

    @Override
    public final void onItemClicked(CallAndSmsItem item) {
        // Drops any earlier pending clean, so a permission result after this tap opens details
        // instead.
        this.pendingAfterPermission = false;
        CallAndSmsItem.Type type = item.getType();
        // Stored before the permission check because onRequestPermissionsResult replays the detail
        // screen from these two fields.
        this.selectedType = type;
        this.selected = item.isSelected();
        // Only the four call types need the permissions; if a request is sent, the tap stops here
        // and resumes from the result. Example: tapping MISSED with READ_CONTACTS missing requests
        // it and returns, and once granted openCallDetail(MISSED, selected) runs.
        if ((type == CallAndSmsItem.Type.ALL ||
                type == CallAndSmsItem.Type.INCOMING ||
                type == CallAndSmsItem.Type.MISSED ||
                type == CallAndSmsItem.Type.OUTGOING) &&
                this.requestPermissionsIfNeeded()) {
            return;
        }

        // Called for every type; for SMS types its switch matches no case and nothing starts, so
        // only the SMS app opens below.
        this.openCallDetail(type, item.isSelected());
        switch (type) {
            case SMS_DRAFT:
            case SMS_ERROR:
            case SMS_RECEIVED:
            case SMS_SENT:
                openSmsApp();
                break;
            default:
                break;
        }
    }

    /**
     * Each call case puts the same two extras, the type and the selected flag, and starts
     * CallDetailActivity; any other type builds the intent but never starts it.
     */
    private void openCallDetail(CallAndSmsItem.Type type, boolean selected) {
        Intent intent = new Intent(this, CallDetailActivity.class);
        switch (type) {
            case ALL:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", CallAndSmsItem.Type.ALL);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            case OUTGOING:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", CallAndSmsItem.Type.OUTGOING);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            case INCOMING:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", CallAndSmsItem.Type.INCOMING);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            case MISSED:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", CallAndSmsItem.Type.MISSED);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the device's SMS app; any exception on either path is swallowed, so the tap then does
     * nothing.
     */
    private void openSmsApp() {
        // From KitKat the default SMS package is looked up and its launch intent started; earlier
        // versions fall back to an intent for the mms-sms type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Intent i = getPackageManager().getLaunchIntentForPackage(Telephony.Sms.getDefaultSmsPackage(this));
                startActivity(i);
            } catch (Exception e) {
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("vnd.android-dir/mms-sms");
            try {
                startActivity(intent);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Needs at least one type; a null or empty list only shows a Snackbar. Otherwise the clean
     * goes to CallSmsManager and the button stops taking clicks, so a second tap cannot start
     * another clean while the bubble grows.
     */
    void cleanSelected(ArrayList<CallAndSmsItem.Type> selectedTypes) {
        if (selectedTypes == null || selectedTypes.size() <= 0) {
            Snackbar.make(this.revealEndTransitionBubble, this.getString(R.string.call_sms_please_select_item), Snackbar.LENGTH_SHORT).show();
            return;
        }

        manager.cleanSelected(getApplicationContext(), this, selectedTypes);
        actionButton.setClickable(false);
        RevealEndListener listener = new RevealEndListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size in dp, truncated; for example 1080 by 1920 px at density 3 gives 360 by 640.
        int width = (int) (dm.widthPixels / dm.density);
        int height = (int) (dm.heightPixels / dm.density);
        // Twice the diagonal, so the bubble outgrows the screen: hypot(360, 640) is about 734.3,
        // doubled 1468.6, truncated to a scale of 1468.
        int scale = (int) (Math.hypot(width, height) * 2.0);
        this.revealEndTransitionBubble.setVisibility(View.VISIBLE);
        this.revealEndTransitionBubble.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(listener).setDuration(650).start();
    }

    /**
     * Returns true only when a request was actually sent. Before Android M permissions are granted
     * at install, so it returns false there.
     */
    final boolean requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getMissingPermissions(this);
            if (permissions.length > 0) {
                // onRequestPermissionsResult ignores every other request code, so both places must
                // use the same value.
                this.requestPermissions(permissions, 853);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 853) {
            return;
        }

        // The popup shows at most once: for an empty result, or at the first denied entry.
        if (grantResults.length == 0) {
            PermissionPopup.show(this, this.getWindowManager(), getResources().getString(R.string.permission_phone), getResources().getString(R.string.permission_contacts));
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                PermissionPopup.show(this, this.getWindowManager(), getResources().getString(R.string.permission_phone), getResources().getString(R.string.permission_contacts));
                break;
            }
        }

        // Proceeds only if no result is denied. An empty grantResults
        // array (the dialog was dismissed) counts as a denial.
        boolean deny = grantResults.length == 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                deny = true;
            }
        }

        // Replays the interrupted action. A pending clean reads the current selection from the
        // adapter; otherwise the last tapped call type reopens with its saved flag.
        if (!deny) {
            if (this.pendingAfterPermission) {
                this.cleanSelected(this.adapter.getSelectedTypes());
            } else {
                this.openCallDetail(selectedType, selected);
            }
        }
    }

    /**
     * Checks four call log, contact and phone state permissions in a fixed order and returns the
     * missing ones; an empty array means all are granted. Example: with only READ_PHONE_STATE
     * missing, the result holds just that name.
     */
    public static String[] getMissingPermissions(Context context) {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALL_LOG") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.WRITE_CALL_LOG");
        }

        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.WRITE_CONTACTS");
        }

        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_CONTACTS");
        }

        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_PHONE_STATE");
        }

        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Views of the small native ad; ButterKnife.bind fills these fields from the given view
     * through CallSmsActivity$AdHolder_ViewBinding.
     */
    public static class AdHolder {
        @BindView(R.id.calcu_ad_icon_iv)
        ImageView imageView;
        @BindView(R.id.calcu_ad_title_tv)
        TextView titleView;
        @BindView(R.id.calcu_ad_desc_tv)
        TextView summaryView;
        @BindView(R.id.calcu_banner_btn)
        TextView actionView;
        @BindView(R.id.hal_facebook_flg)
        ImageView facebookFlagView;

        public AdHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
