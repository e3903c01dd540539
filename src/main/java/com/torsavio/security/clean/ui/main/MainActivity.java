/*
 * Runs the app's main screen: a ViewPager of three tab fragments driven by a BottomNavigationBar,
 * and routing of launch intents to feature screens. onCreate binds views with ButterKnife and
 * registers on the default EventBus. It then builds the tabs and runs startup checks; setupTabs
 * must come after binding because it uses viewPager and bottomNavigationBar. handleLaunchIntent
 * reads the intent_goto extra at creation and again in onNewIntent, and either selects a tab or
 * forwards the same intent to another activity. The pager adapter, the navigation bar arrays and
 * trackTabEnter all read the shared tabs list by position.
 */
package com.torsavio.security.clean.ui.main;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.optads.base._BaseActivity;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.SecurityApp;
import com.torsavio.security.clean.service.StayService;
import com.torsavio.security.clean.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.torsavio.security.clean.ui.applock.gui.LockMasterAct;
import com.torsavio.security.clean.ui.boost.BoostActivity;
import com.torsavio.security.clean.ui.cool.CoolActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.main.view.BottomNavigationBar;
import com.torsavio.security.clean.ui.main.view.HomeFragment;
import com.torsavio.security.clean.ui.main.view.HomeSettingsFragment;
import com.torsavio.security.clean.ui.main.view.HomeToolsFragment;
import com.torsavio.security.clean.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.torsavio.security.clean.ui.permissionguide.JunkGuideActivity;
import com.torsavio.security.clean.ui.permissionguide.NotificationGuideActivity;
import com.torsavio.security.clean.ui.privatePhoto.ui.SafePhotoHomeActivity;
import com.torsavio.security.clean.ui.saver.SaverActivity;
import com.torsavio.security.clean.ui.scan.rtp.RTPShowPassActivity;
import com.torsavio.security.clean.ui.scan.virusscan.ScanActivity;
import com.torsavio.security.clean.ui.settings.SettingsActivity;
import com.torsavio.security.clean.ui.wechatclean.WeChatCleanActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ExitDialogManager;
import unnamed.PermissionUtils;
import unnamed.ConfigManager;
import unnamed.DateUtil;
import unnamed.DeviceUtil;
import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.SpUtils;
import unnamed.StatisticReporter;
import unnamed.StringHolder;
import unnamed.UpdateManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.TurboHelper;
import unnamed.LegacyStarter;
import unnamed.NotificationDialogConfig;
import unnamed.VendorHelper;
import unnamed.PermissionRequester;

/**
 * Main screen holding the home, tools and settings tabs.
 */


public class MainActivity extends _BaseActivity implements DrawerLayout.DrawerListener {
  /**
   * Index last passed to selectTab; state saving and back handling read the navigation bar's
   * selection instead.
   */
  public int currentTab = 0;
  /**
   * Assigned only by the pager adapter when it hands out the fragment at position 0, not by
   * buildTabs.
   */
  public HomeFragment homeFragment;
  /**
   * Built once in setupTabs; position i is both pager page i and navigation bar item i.
   */
  public List<Tab> tabs;
  @BindView(R.id.view_pager) public ViewPager viewPager;
  @BindView(R.id.bottom_navigation_bar) public BottomNavigationBar bottomNavigationBar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with TurboHelper.detach in onDestroy.
    TurboHelper.attach(this);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    // The isRegistered guard avoids registering the same instance twice, which EventBus rejects
    // with an exception.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

    StatisticReporter.reportEvent(this, "open_app");
    reportNotificationState();

    // setupTabs ends by handling the launch intent, so tab routing runs against a pager that
    // already has its adapter.
    setupTabs(savedInstanceState);
    runStartupChecks();

    ConfigManager.loadTestData("test_data");
    // Exact, case-sensitive match on the brand string.
    if (DeviceUtil.getBrand(this).equals("vivo")){
      VendorHelper.getInstance().init("vivo");
    }
  }

  @Override public boolean isTransparentStatusBar() {
    return false;
  }

  @Override public void onRestart() {
    super.onRestart();
  }

  /**
   * Initialize pages.
   */
  public final void setupTabs(Bundle savedInstanceState) {
    tabs = buildTabs();
    bottomNavigationBar.setVisibility(View.VISIBLE);
    // With no tabs the pager gets no adapter and the bar is left visible but without items.
    if (tabs == null || tabs.isEmpty()) return;

    // The adapter reads tabs through getTabs on every call rather than capturing the list, so it
    // sees whatever the field holds at that moment.
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public int getCount() {
        return getTabs(MainActivity.this).size();
      }

      @Override public Fragment getItem(int i) {
        try {
          Fragment fragment = getTabs(MainActivity.this).get(i).fragment;
          // This is the only place homeFragment is set, so it stays null until the pager first
          // asks for page 0.
          if (i == 0 && fragment instanceof HomeFragment) {
            setHomeFragment(MainActivity.this, (HomeFragment) fragment);
          }

          return fragment;
        } catch (Exception ignore) {
          return null;
        }
      }
    });
    // With three tabs the limit is 3, so the pager keeps every page's fragment instead of
    // destroying off-screen ones.
    viewPager.setOffscreenPageLimit(tabs.size());
    // Each array has one entry per tab in list order, which keeps bar items aligned with pager
    // pages.
    bottomNavigationBar.setItems(TabAttributes.getTitleIds(tabs),
        TabAttributes.getIconIds(tabs), TabAttributes.getSelectedIconIds(tabs),
        TabAttributes.getSelectableFlags(tabs));
    // The bar listens to page changes so swiping moves its selection; the listener set below
    // handles taps on the bar.
    viewPager.addOnPageChangeListener(bottomNavigationBar);
    // This skips only the tab statistics sent on swipes; selectTab still reports tab entry.
    if (!AppSettings.getInstance().isTabStatsDisabled()) {
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override public void onPageSelected(int position) {
          trackPageSelected(MainActivity.this, position);
        }

        @Override public void onPageScrollStateChanged(int arg0) {
        }
      });
    }
    // Tapping an item scrolls the pager with animation, and the scroll then fires the page
    // listeners.
    bottomNavigationBar.setOnItemSelectedListener(position -> viewPager.setCurrentItem(position, true));
    // After recreation the index saved in onSaveInstanceState restores the bar. On a fresh start
    // selectTab(0) shows the first page and sends enter_home_fragment.
    if (savedInstanceState != null) {
      final int tab = savedInstanceState.getInt("selected_fragment_item", 0);
      bottomNavigationBar.setSelectedItem(tab);
    } else {
      selectTab(0);
    }
    // At creation getIntent is the launch intent; later intents arrive through onNewIntent.
    handleLaunchIntent(getIntent());
  }

  public static void trackPageSelected(MainActivity mainActivity, int position) {
    mainActivity.trackTabEnter(position);
  }

  /**
   * Starts MainActivity and switches to the second tab.
   */
  public static void openGameBox(Activity activity) {
    Intent i = new Intent(activity, MainActivity.class);
    // handleLaunchIntent maps this value to selectTab(1), which buildTabs fills with
    // HomeToolsFragment.
    i.putExtra("intent_goto", "GameBox");
    activity.startActivity(i);
  }

  public static HomeFragment getHomeFragment(MainActivity mainActivity) {
    return mainActivity.homeFragment;
  }

  public static HomeFragment setHomeFragment(MainActivity mainActivity, HomeFragment homeFragment) {
    mainActivity.homeFragment = homeFragment;
    return homeFragment;
  }

  public static List<Tab> getTabs(MainActivity mainActivity) {
    return mainActivity.tabs;
  }

  public final void runStartupChecks() {
    // Launches that carry an entry_point extra skip shortcut creation, the update check and the
    // notification prompt.
    if (!this.getIntent().hasExtra("entry_point")) {
      addShortcutIfNeeded();
      UpdateManager.getInstance().checkUpdate(this, true);
      if (NotificationDialogConfig.isEnabled()) {
        showNotificationSettingsDialog();
      }
    }

    // Any flag value other than "0" allows the legacy start, and it runs only below API 26;
    // exceptions are swallowed.
    if (!ConfigManager.getLegacyStartFlag().equals("0")){
      try{
        if (Build.VERSION.SDK_INT < 26){
          LegacyStarter.start(this);
        }
      } catch (Exception e) {
      }
    }
  }

  public final List<Tab> buildTabs() {
    // List order fixes page indices: 0 home, 1 tools, 2 settings. handleLaunchIntent,
    // switchTabEvent and onBackPressed rely on these positions. Every tab is created with
    // selectable false.
    List<Tab> tabs = new ArrayList<>();
    tabs.add(new Tab("home_fragment", HomeFragment.newInstance(), /*Home*/R.string.home_tab, R.drawable.main_home, R.drawable.main_home_selector, false));
    tabs.add(new Tab("home_tool_fragment", HomeToolsFragment.newInstance(), /* Toolbox */ R.string.accelerator_tab, R.drawable.main_tool, R.drawable.main_tool_selector, false));
    tabs.add(new Tab("me_fragment", HomeSettingsFragment.newInstance(), /*Me*/R.string.settings_tab, R.drawable.main_setting, R.drawable.main_setting_selector, false));
    return tabs;
  }

  @RequiresApi(api = Build.VERSION_CODES.O) public void requestPinShortcut(Context mContext) {
    final ShortcutManager shortcutManager =
        (ShortcutManager) mContext.getSystemService(Context.SHORTCUT_SERVICE);
    List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
    // getPinnedShortcuts lists this app's pinned shortcuts; two or more already pinned ends the
    // request.
    if (pinnedShortcuts.size() >= 2) {
      return;
    }
    if (ShortcutManagerCompat.isRequestPinShortcutSupported(mContext)) {  //Is the current version of the system allowed to create shortcuts?
      Intent shortcutInfoIntent = new Intent();
      // The target is named by a string, so it is resolved through the package manifest when
      // launched rather than checked at compile time.
      ComponentName cn = new ComponentName(getPackageName(),
          "com.torsavio.new.rabbit.clean.redpocket.android.alias.SplashActivityTwo");
      shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
      shortcutInfoIntent.setComponent(cn);
      // A fixed shortcut id makes a repeated request refer to the same shortcut.
      ShortcutInfoCompat shortcutInfo =
          new ShortcutInfoCompat.Builder(mContext, "321").setIcon(
              IconCompat.createWithResource(mContext, R.mipmap.ic_launcher_shortcut))
              .setShortLabel(mContext.getString(R.string.shortcut_safe_wechat_clean))
              .setIntent(shortcutInfoIntent)
              .build();
      Intent pinnedShortcutCallbackIntent =
          ShortcutManagerCompat.createShortcutResultIntent(mContext, shortcutInfo);
      // The launcher sends this broadcast only after the pin succeeds; FLAG_IMMUTABLE is required
      // for PendingIntents from API 31.
      PendingIntent successCallback = PendingIntent.getBroadcast(mContext, /* request code */ 0,
          pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
      ShortcutManagerCompat.requestPinShortcut(mContext, shortcutInfo,
          successCallback.getIntentSender());
    }
  }

  public final void addShortcutIfNeeded() {
    final AppSettings appSettings = AppSettings.getInstance();
    if (appSettings.isShortcutEnabled() && !appSettings.isShortcutCreated()) {
      // The flag is set before requesting, so a declined or failed pin is not retried on later
      // launches.
      appSettings.setShortcutCreated(true);
      // API 26 and up use the pin request; older launchers get the INSTALL_SHORTCUT broadcast
      // built below.
      if (Build.VERSION.SDK_INT >= 26) {
        requestPinShortcut(this);
      } else {
        Intent shortcutIntent = new Intent();
        ComponentName cn = new ComponentName(getPackageName(),
            "com.torsavio.new.rabbit.clean.redpocket.android.alias.SplashActivityTwo");
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.setComponent(cn);

        Intent addShortcut = new Intent();
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
            getResources().getString(R.string.shortcut_safe_wechat_clean));
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
            Intent.ShortcutIconResource.fromContext(this,
                R.mipmap.ic_launcher_shortcut)); //Shortcut icon
        addShortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcut.putExtra("duplicate", true);
        sendBroadcast(addShortcut);
      }
    }
  }

  public final void reportNotificationState() {
    try {
      // Sends "on" or "off"; any exception from the check or the report is dropped so onCreate
      // continues.
      StatisticReporter.reportEventAll(this, "notification_enable",
          NotificationManagerCompat.from(this).areNotificationsEnabled() ? "on" : "off", null);
    } catch (Exception e) {
    }
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the new intent, which the NotificationCleaner branch
    // reads for entry_point.
    setIntent(intent);

    handleLaunchIntent(intent);
  }

  public final void handleLaunchIntent(Intent intent) {
    if (intent == null) return;
    final String goTo = intent.getStringExtra("intent_goto");
    Logger.debug("MainActivity", "check go to : " + goTo);
    // Without intent_goto, the only route is the extra_next_activity class name below; other names
    // do nothing.
    if (TextUtils.isEmpty(goTo)) {
      final String nextActivity = intent.getStringExtra("extra_next_activity");
      Logger.info("MainActivity", "next activity : " + nextActivity);
      // Only the real-time protection notification's page opens this way: the launcher hands on
      // every extra, and other apps can start the launcher.
      if (RTPShowPassActivity.class.getName().equals(nextActivity)) {
        try {
          // This is reached only when the name equals RTPShowPassActivity's, so forName loads that
          // class; all incoming extras are copied to the new intent.
          Class cls = Class.forName(nextActivity);
          if (cls != null) {
            Intent intent1 = new Intent(this, cls);
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
              intent1.putExtras(bundle);
            }
            startActivity(intent1);
          }
        } catch (Exception e) {
          Logger.error("MainActivity", "error : " + e);
        } catch (Error error) {
          Logger.error("MainActivity", "error : " + error);
        }
      }
      return;
    }
    // Unrecognised values take no action. Most branches reuse the incoming intent with a new
    // target class, so its extras reach the feature screen.
    switch (goTo) {
      case "GameBox":
        selectTab(1);
        break;
      case "Clean":
        // On API 26 and up without usage access, the guide opens with request code 2;
        // onActivityResult uses that code to report a grant.
        if (Build.VERSION.SDK_INT >= 26 && !PermissionUtils.hasUsageAccess(this)) {
          //jump to permission guide page
          intent.setClass(this, JunkGuideActivity.class);
          startActivityForResult(intent, 2);
        } else {
          //permission granted
          intent.setClass(this, JunkCleanActivity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        }
        break;

      case "Boost":
        intent.setClass(this, BoostActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;
      case "Cooler":
        intent.setClass(this, CoolActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;

      case "BatterySaver":
        intent.setClass(this, SaverActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;

      case "Wechat":
        intent.setClass(this, WeChatCleanActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;

      case "Security":
        intent.setClass(this, ScanActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;

      case "SafePhoto":
        intent.setClass(this, SafePhotoHomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;

      case "NotificationCleaner":
        // Reads entry_point from getIntent, which is the same intent here because onNewIntent
        // calls setIntent first.
        if (getIntent().hasExtra("entry_point")&&getIntent().getStringExtra("entry_point").equalsIgnoreCase("junk_notification_cleaner")){
          StatisticReporter.reportEvent(this, "notification_clear_click");
        }

        if (!PermissionUtils.hasNotificationAccess(this)) {
          // Request code 0 has no branch in onActivityResult.
          startActivityForResult(new Intent(this, NotificationGuideActivity.class), 0);
        } else {
          intent.setClass(this, NotificationCleanerActivity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        }
        break;

      case "Setting":
        intent.setClass(this, SettingsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        break;

      case "Applock": {
        // is_lock defaults to true when unset, which opens LockMasterAct. Otherwise
        // LockDeleteSelfPasswordAct opens with fixed lock_package_name and lock_from extras.
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
          intent = new Intent(this, LockMasterAct.class);
          startActivity(intent);
          overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        } else {
          Intent i = new Intent(this, LockDeleteSelfPasswordAct.class);
          i.putExtra("lock_package_name", "com.torsavio.new.rabbit.clean.redpocket.android");
          i.putExtra("lock_from", "lock_from_lock_main_activity");
          startActivity(i);
          overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
        }
        break;
      }
    }
  }

  /**
   * Asks the user to enable notifications; if they are already enabled, starts StayService.
   */
  public void showNotificationSettingsDialog() {
    boolean isNotificationEnabled =
        NotificationManagerCompat.from(SecurityApp.getContext()).areNotificationsEnabled();
    // The dialog appears only while notifications are off; its positive button opens settings and
    // its negative button just dismisses.
    if (!isNotificationEnabled) {
      new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher)
          .setTitle(R.string.guide_desktop_float_dialog_title)
          .setMessage(R.string.guide_desktop_float_dialog_negative)
          .setPositiveButton(R.string.guide_desktop_float_dailog_confirm,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  int sdkInt = Build.VERSION.SDK_INT;
                  // API 21 to 25 uses the app notification settings action with app_package and
                  // app_uid extras. API 19 opens the app details page. Every other level opens app
                  // details in a new task.
                  if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && sdkInt < Build.VERSION_CODES.O) {
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    mIntent.putExtra("app_package", getPackageName());
                    mIntent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(mIntent);
                  } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    mIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(mIntent);
                  } else {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(
                        Uri.fromParts("package", getPackageName(), (String) null));
                    startActivity(localIntent);
                  }
                }
              })
          .setNegativeButton(R.string.guide_desktop_float_dailog_cancel,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
          .create()
          .show();
    } else {
      // Notifications already on: StayService starts as a foreground service, which on API 26 and
      // up must call startForeground soon after starting.
      ContextCompat.startForegroundService(this, new Intent(this, StayService.class));
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Saved from the bar rather than currentTab, because swipes and bar taps change the page
    // without updating currentTab.
    outState.putInt("selected_fragment_item", bottomNavigationBar.getSelectedItemIndex());
    super.onSaveInstanceState(outState);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 2 comes from the Clean route's usage-access guide. A grant is reported only if access
    // now holds, whatever resultCode says. Code 7 opens WeChatCleanActivity.
    if (requestCode == 2) {
      if (PermissionUtils.hasUsageAccess(this)) {
        StatisticReporter.reportJunkPermissionGrant(this);
        StatisticReporter.reportEntryPoint("junk_permission_grant", "success");
      }
    } else if (requestCode == 7) {
      startActivity(new Intent(this, WeChatCleanActivity.class));
    }
  }

  @Override public void onStart() {
    super.onStart();
    PermissionRequester.onStart(this);
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Mirrors onCreate: unregisters from EventBus, then detaches TurboHelper.
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    TurboHelper.detach(this);
  }

  //tab选中
  public void selectTab(int index) {
    // Rejects negative indices and indices above 3 before the pager, currentTab or statistics are
    // touched.
    if (index > 3 || index < 0) return;
    currentTab = index;
    viewPager.setCurrentItem(currentTab);
    trackTabEnter(currentTab);
  }

  /**
   * Runs on the main thread because it moves the pager. EARNMONEY_LIST_TAB and SPINNER_TAB go to
   * index 2, SCRATCH_TAB to index 1, and other values do nothing. These moves bypass selectTab, so
   * currentTab keeps its old value.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void switchTabEvent(StringHolder event) {
    if (event == null) {
      return;
    }
    if (TextUtils.equals(event.value, "EARNMONEY_LIST_TAB")) {
      viewPager.setCurrentItem(2);//me tab
    } else if (TextUtils.equals(event.value, "SCRATCH_TAB")) {
      viewPager.setCurrentItem(1);//tool Tab
    }

    if (TextUtils.equals(event.value, "SPINNER_TAB")) {
      viewPager.setCurrentItem(2);//me tab
    }
  }

  @Override public void onDrawerStateChanged(int newState) {
  }

  @Override public void onDrawerSlide(View drawerView, float slideOffset) {
  }

  @Override public void onDrawerOpened(View drawerView) {
  }

  public void noopHook() {
  }

  @Override public void onDrawerClosed(View drawerView) {
  }

  @Override public void onBackPressed() {
    // Back from any tab other than the first returns to the first tab. Only on the first tab does
    // back reach the default handling and this class's finish.
    if (bottomNavigationBar.getSelectedItemIndex() != 0) {
      bottomNavigationBar.setSelectedItem(0);
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the request code and grant results to PermissionRequester, which onStart also
    // notifies.
    PermissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override public void onResume() {
    super.onResume();
    // Both checks compare the stored first-launch date with today's date from DateUtil.
    reportRetentionStandard();
    reportRetentionMain();
  }

  @Override public void finish() {
    // When ExitDialogManager allows it, finish shows the exit dialog and leaves the activity open.
    if (ExitDialogManager.getInstance().canExit()) {
      StatisticReporter.reportEvent(this, "event_show_exit_guide");
      ExitDialogManager.getInstance().showExitDialog(this);
    } else {
      // Resets the shown flag before the real exit path.
      ExitDialogManager.getInstance().exitDialogShown = false;

      StatisticReporter.reportEvent(this, "event_finish_main");

      // In this branch the task moves to the back after 1000 ms and the activity is not finished;
      // otherwise the normal finish runs.
      if (TurboHelper.shouldMoveTaskToBack()) {
        getWindow().getDecorView().postDelayed(new Runnable() {
          @Override public void run() {
            // A finish that happens during the delay stops the later moveTaskToBack.
            if (!isFinishing()) {
              Logger.info("turbo", "moveTaskToBack");
              moveTaskToBack(false);
            }
          }
        }, 1000);
      } else {
        super.finish();
      }
    }
  }

  public final void reportRetentionStandard() {
    String installedDate = SpUtils.getString("sp_first_launched_time", "");//安装当天
    String currentDate = DateUtil.getCurrentDate();
    // Fires only when DateUtil reports exactly one day between today and the stored first-launch
    // date.
    int day = DateUtil.daysBetween(currentDate, installedDate);
    if (day == 1) {
      AnalyticsTracker.getInstance().trackEvent("s_retention_stander");
    }
  }

  public final void reportRetentionMain() {

    String installedDate = SpUtils.getString("sp_first_launched_time", "");//安装当天
    String currentDate = DateUtil.getCurrentDate();
    int availableTimeHourStart = ConfigManager.getMainTimeStart();
    int availableTimeHourOffset = ConfigManager.getRetentionMainActivityTime();

    // Counts in units of 3600 * 1000 ms, that is hours since first launch, and fires only strictly
    // inside the configured window. With start 24 and offset 6, hours 25 to 29 fire while 24 and
    // 30 return early.
    if (DateUtil.unitsBetween(currentDate, installedDate,
        3600 * 1000) <= availableTimeHourStart) {//第一天xx点之前
      return;
    } else if (DateUtil.unitsBetween(currentDate, installedDate,
        3600 * 1000) >= availableTimeHourStart + availableTimeHourOffset) {//第一天xx点之后
      return;
    } else {//legal
      AnalyticsTracker.getInstance().trackEvent("s_retention_main_activity");
    }
  }

  /**
   * One page of the pager. The tag feeds the enter_<tag> statistic, and the three resource ids and
   * the selectable flag feed the navigation bar arrays.
   */
  public static class Tab {

    public String tag;
    public Fragment fragment;
    public int titleId;
    public int iconId;
    public int selectedIconId;
    public boolean selectable;

    public Tab(String tag, Fragment fragment, int titleId, int iconId, int selectedIconId,
        boolean selectable) {
      this.tag = tag;
      this.fragment = fragment;
      this.titleId = titleId;
      this.iconId = iconId;
      this.selectedIconId = selectedIconId;
      this.selectable = selectable;
    }
  }

  /**
   * Each method copies one Tab field into an array in list order for BottomNavigationBar.setItems;
   * a null or empty list gives null.
   */
  public static class TabAttributes {

    public static int[] getIconIds(List<Tab> tabs) {
      List<Integer> list = null;
      if (tabs != null && !tabs.isEmpty()) list = new ArrayList<>(tabs.size());
      if (tabs != null) for (Tab tab : tabs) {
        list.add(tab.iconId);
      }

      if (list == null || list.isEmpty()) return null;
      int i = 0;
      final int[] ids = new int[list.size()];
      for (; i < list.size(); i++) {
        final Integer id = list.get(i);
        ids[i] = (id != null) ? id.intValue() : 0;
      }

      return ids;
    }

    public static int[] getSelectedIconIds(List<Tab> tabs) {
      List<Integer> list = null;
      if (tabs != null && !tabs.isEmpty()) list = new ArrayList<>(tabs.size());
      if (tabs != null) for (Tab tab : tabs) {
        list.add(tab.selectedIconId);
      }

      if (list == null || list.isEmpty()) return null;
      int i = 0;
      final int[] ids = new int[list.size()];
      for (; i < list.size(); i++) {
        final Integer id = list.get(i);
        ids[i] = (id != null) ? id.intValue() : 0;
      }

      return ids;
    }

    public static int[] getTitleIds(List<Tab> tabs) {
      List<Integer> list = null;
      if (tabs != null && !tabs.isEmpty()) list = new ArrayList<>(tabs.size());
      if (tabs != null) for (Tab tab : tabs) {
        list.add(tab.titleId);
      }

      if (list == null || list.isEmpty()) return null;
      int i = 0;
      final int[] ids = new int[list.size()];
      for (; i < list.size(); i++) {
        final Integer id = list.get(i);
        ids[i] = (id != null) ? id.intValue() : 0;
      }

      return ids;
    }

    public static boolean[] getSelectableFlags(List<Tab> tabs) {
      List<Boolean> list = null;
      if (tabs != null && !tabs.isEmpty()) list = new ArrayList<>(tabs.size());
      if (tabs != null) for (Tab tab : tabs) {
        list.add(tab.selectable);
      }

      if (list == null || list.isEmpty()) return null;
      int i = 0;
      final boolean[] ids = new boolean[list.size()];
      for (; i < list.size(); i++) {
        final Boolean id = list.get(i);
        ids[i] = (id != null) ? id.booleanValue() : false;
      }

      return ids;
    }
  }

  public final void trackTabEnter(int tab) {
    try {
      // Builds the event name from the tab's tag: index 1 gives enter_home_tool_fragment. A null
      // list or an out-of-range index is dropped by the catch.
      String tabName = "enter_" + tabs.get(tab).tag;
      StatisticReporter.reportEvent(getApplicationContext(), tabName);
    } catch (Exception e) {
    }
  }
}
