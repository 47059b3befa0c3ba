package apps.arcapps.cleaner.feature.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {
  private final List<AppSortType> events = new ArrayList<>();

  /**
   * The fake APK is a temp file of `size` zero bytes, so its length is what a size sort compares;
   * `system` sets FLAG_SYSTEM, which decides the page the app appears on.
   */
  private void install(String pkg, String label, boolean system, int size) throws Exception {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
    File apk = File.createTempFile(pkg, ".apk");
    Files.write(apk.toPath(), new byte[size]);
    info.applicationInfo.sourceDir = apk.getPath();
    shadowOf(App.getInstance().getPackageManager()).installPackage(info);
  }

  @Before public void setUp() throws Exception {
    install("com.example.zeta", "Zeta", false, 3000);
    // The lower-case label checks that the name sort ignores case: alpha, Mid, Zeta rather than
    // Mid, Zeta, alpha.
    install("com.example.alpha", "alpha", false, 100);
    install("com.example.mid", "Mid", false, 2000);
    install("com.example.sys", "Sys", true, 10);
  }

  /**
   * Keeps only the packages that setUp installs, so any other packages the runtime lists do not
   * change the expected lists.
   */
  private List<String> titles(AppManagerActivity activity, int page) {
    List<String> titles = new ArrayList<>();
    for (AppItem item : activity.pagerAdapter.getFragment(page).getApps()) {
      if (item.packageName.startsWith("com.example.")) {
        titles.add(item.title);
      }
    }
    return titles;
  }

  private AppManagerActivity start() {
    AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
    // App loading finishes through the main looper, so idling it fills both pages before the test
    // reads them.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test public void pagesListUserAndSystemAppsByName() {
    AppManagerActivity activity = start();
    assertEquals("[alpha, Mid, Zeta]", titles(activity, 0).toString());
    assertEquals("[Sys]", titles(activity, 1).toString());
  }

  @Subscribe public void onSortChanged(AppManagerActivity.SortChangedEvent event) {
    events.add(event.sortType);
  }

  @Test public void anotherSortResortsPostsAndIsKept() {
    AppManagerActivity activity = start();
    EventBus.getDefault().register(this);
    try {
      // The menu item opens the bottom sheet, and position 1 in its grid is the size sort, as the
      // SORT_BY_SIZE event shows.
      shadowOf(activity).clickMenuItem(R.id.item);
      GridView sheet = (GridView) ShadowDialog.getLatestDialog()
          .findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
      shadowOf(sheet).performItemClick(1);
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertEquals("[SORT_BY_SIZE]", events.toString());
    // Size sort puts the largest first: Zeta at 3000 bytes, Mid at 2000 and alpha at 100.
    assertEquals("[Zeta, Mid, alpha]", titles(activity, 0).toString());
    // A newly started activity reads the size sort back, so the choice outlives the first
    // instance.
    assertEquals(AppSortType.SORT_BY_SIZE, start().sortType);
    assertEquals("[Zeta, Mid, alpha]", titles(start(), 0).toString());
  }

  @Test public void changingPageSwapsTheActionView() {
    AppManagerActivity activity = start();
    // Page 0 puts the uninstall button into the shared action layout; moving to page 1 empties it,
    // and returning adds one view back.
    assertEquals(R.id.app_uninstall_button, activity.fragmentActionLayout.getChildAt(0).getId());
    activity.mViewPager.setCurrentItem(1);
    assertEquals(0, activity.fragmentActionLayout.getChildCount());
    activity.mViewPager.setCurrentItem(0);
    assertEquals(1, activity.fragmentActionLayout.getChildCount());
  }
}
