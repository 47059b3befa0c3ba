/*
 * Activity showing app-list fragments in a tabbed ViewPager backed by AppPagerAdapter. The sort
 * order is stored in GlobalPreferences and chosen from a bottom sheet opened by the toolbar menu.
 * A sort change is saved, posted on EventBus as SortChangedEvent and passed to the adapter.
 * AppPageChangeListener, SortSheetListener and AdapterCallback each hold this activity and call
 * back into its package-private methods. fragmentActionLayout hosts the action view of one
 * fragment at a time.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.appmanager.adapter.AppPagerAdapter;
import apps.arcapps.cleaner.feature.appmanager.fragment.AppBaseFragment;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.view.SlidingTabLayout;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;

import org.greenrobot.eventbus.EventBus;

public class AppManagerActivity extends BaseActivity {

    /**
     * ButterKnife fills these in onCreate; they are null before bind runs.
     */
    @BindView(R.id.fragment_action_layout) FrameLayout fragmentActionLayout;
    @BindView(R.id.tabs) SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager) ViewPager mViewPager;

    AppPagerAdapter pagerAdapter;
    /**
     * Loaded from preferences in onCreate and replaced by changeSortType.
     */
    AppSortType sortType;
    /**
     * Created when the field is initialised, before onCreate, and attached to the tab layout in
     * onCreate.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new AppPageChangeListener(this);

    // Replaces the action view with the one of the fragment at the given page
    void showFragmentActionView(int position) {
        // Clearing first matters because a view that still has a parent cannot be added again, and
        // it ensures only the newly selected fragment's action view is shown.
        fragmentActionLayout.removeAllViews();
        // Null when the adapter has no fragment for that position yet; the layout then stays
        // empty.
        AppBaseFragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            View actionView = fragment.getActionView();
            if (actionView != null) {
                fragmentActionLayout.addView(actionView);
            }
        }
    }

    /**
     * Sets the field, saves the choice, notifies EventBus subscribers and finally updates the
     * adapter, so subscribers receive the new type before the adapter has it.
     */
    void changeSortType(AppSortType newSortType) {
        sortType = newSortType;
        // Saved as the enum name so onCreate can read it back with valueOf; renaming a constant
        // would make an older stored value throw IllegalArgumentException there.
        GlobalPreferences.INSTANCE.putString("pref_key_sort_mode_string", sortType.name());
        EventBus.getDefault().post(new SortChangedEvent(newSortType));
        pagerAdapter.setSortType(sortType);
    }

    void notifyFragmentSelected(int position) {
        AppBaseFragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            fragment.onSelectedInViewPager();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppManagerActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ButterKnife.bind(this);

        // Falls back to SORT_BY_NAME when nothing has been stored yet.
        sortType = AppSortType.valueOf(GlobalPreferences.INSTANCE
                .getString("pref_key_sort_mode_string", AppSortType.SORT_BY_NAME.name()));
        pagerAdapter = new AppPagerAdapter(getSupportFragmentManager(), getBaseContext());
        pagerAdapter.setSortType(sortType);
        pagerAdapter.setCallback(new AdapterCallback(this));

        mViewPager.setAdapter(pagerAdapter);
        // Keeps fragments up to two pages away from the current one alive, so swiping between
        // nearby tabs does not destroy them.
        mViewPager.setOffscreenPageLimit(2);

        mSlidingTabLayout.setCustomTabView(R.layout.app_manager_tab_indicator, android.R.id
                .text1);
        // Gives each tab an accessibility description taken from its page title; toString requires
        // getPageTitle to return non-null for every index.
        for(int i = 0; i < pagerAdapter.getCount(); i++) {
            mSlidingTabLayout.setContentDescription(i, pagerAdapter.getPageTitle(i).toString());
        }
        mSlidingTabLayout.setDistributeEvenly(true); // 使平均分布
        mSlidingTabLayout.setSelectedIndicatorColors(ColorUtils.getColor(this, android.R.color.white));
        mSlidingTabLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.app_manager_base_color));
        mSlidingTabLayout.setViewPager(mViewPager);
        // Page changes reach the activity through the tab layout's listener rather than one set
        // directly on the ViewPager.
        mSlidingTabLayout.setOnPageChangeListener(pageChangeListener);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        // Must run before getSupportActionBar, which otherwise has no toolbar-backed action bar to
        // return.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.app_manager_base_color));
        TextView titleText = ButterKnife.findById(this, R.id.toolbar_title);
        TextView sub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        titleText.setText(getString(R.string.common_app));
        sub.setText(getString(R.string.toolbar_common_manager));
        com.font.util.FontUtils.applyTypeface(titleText, FontManager.getInstance(this).getTypeface());
        com.font.util.FontUtils.applyTypeface(sub, FontManager.getInstance(this).getTypeface());

        ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because the two custom TextViews above show the title and
        // subtitle.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_manager, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sort item is handled here; the chosen sort option reaches the activity through
        // SortSheetListener, and any other item goes to the superclass.
        switch(item.getItemId()) {
            case R.id.item:
                new BottomSheet.Builder(this, R.style.BottomSheet_Dialog)
                        .sheet(R.menu.menu_bottomsheet_sort).listener(new SortSheetListener(this)).build().show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Event posted by changeSortType carrying the newly chosen sort type; its field is final, so
     * the value cannot change after posting.
     */
    public static final class SortChangedEvent {
        public final AppSortType sortType;

        public SortChangedEvent(AppSortType sortType) {
            this.sortType = sortType;
        }
    }
}
