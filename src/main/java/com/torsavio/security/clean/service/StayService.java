/*
 * Runs a long-lived foreground service that keeps a shortcut notification posted, holds a wake
 * lock and drives the app's background checks. onCreate creates the notification channel, posts
 * the notification, starts startup loading and the timers for temperature, cleaning,
 * WeChatJunkScanner and a one-time safe photo alert, and registers the shake detector and package
 * receivers; onDestroy undoes each of these. onStartCommand dispatches intent actions: a real-time
 * protection request scans the named package on a worker and either opens a virus screen or adds
 * the package to a batched "passed" notification. Every start also restarts a handler loop that
 * re-checks the app lock worker every 3 seconds. EventBus events rebuild or remove the foreground
 * notification, and all RxJava timers share one CompositeDisposable.
 */
package com.torsavio.security.clean.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;

import com.kwad.sdk.R;
import com.torsavio.security.clean.SecurityApp;
import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.ui.applock.worker.LockLockMasterWorker;
import com.torsavio.security.clean.ui.scan.rtp.RTPShowPassActivity;
import com.torsavio.security.clean.ui.appsListener.AppsListenerReceiver;
import com.torsavio.security.clean.ui.scan.rtp.RTPReceiver;
import com.torsavio.security.clean.ui.scan.rtp.RTPVirusActivity;
import com.torsavio.security.clean.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppScanner;
import unnamed.ActivityChecks;
import unnamed.AppSettings;
import unnamed.AppEventHub;
import unnamed.AppEventListener;
import unnamed.CircleProgressView;
import unnamed.ConfigManager;
import unnamed.CpuTemperatureMonitor;
import unnamed.DeviceUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FormatUtils;
import unnamed.Logger;
import unnamed.NotificationEnableChangedEvent;
import unnamed.NotificationUpdateEvent;
import unnamed.PermissionUtils;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtils;
import unnamed.ShakeDetector;
import unnamed.StartupLoader;
import unnamed.StatisticReporter;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.TempUnitChangeEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WeChatJunkScanner;
import unnamed.WorkScheduler;
import unnamed.TaskRunner;
import unnamed.WorkUtils;
import io.reactivex.schedulers.Schedulers;

public class StayService extends Service implements ShakeDetector.Listener {
   public static final String TAG = StayService.class.getSimpleName();
   public NotificationManager notificationManager;
   public RemoteViews remoteViews;
   public NotificationCompat.Builder notificationBuilder;
   public Notification notification;
   public NotificationChannel notificationChannel;
   public ShakeDetector shakeDetector;
   /**
    * Every startForeground call in this class uses this id, so each call replaces the same ongoing
    * notification instead of adding another.
    */
   private static final int FOREGROUND_SERVICE_ID = 4130;
   /**
    * Created lazily by createMemoryBitmap and reused, so later notification refreshes only redraw
    * the progress instead of building a new view.
    */
   public CircleProgressView memoryView;
   public PowerManager.WakeLock wakeLock;
   /**
    * Start of the current 30-minute batching window for passed-scan notifications; 0 means no
    * window is open.
    */
   public long rtpStartTime;
   /**
    * Packages that passed a scan in the current window, in arrival order; the first four supply
    * the notification icons.
    */
   public ArrayList<String> rtpPackages;
   /**
    * Both receivers are registered at the end of onCreate and unregistered in onDestroy.
    */
   public final RTPReceiver rtpReceiver = new RTPReceiver();
   public final AppsListenerReceiver appsListener = new AppsListenerReceiver();
   /**
    * 0 means "not loaded yet"; initTemperatureThreshold fills it on first use.
    */
   public int temperatureThreshold = 0;

   /**
    * Sets the enabled state of the NotificationListener component twice, to 2 and then to 1, with
    * flag 1 each time; the second call must come last to leave the component in state 1.
    */
   public static void restartNotificationListener(Context context) {
      if (VERSION.SDK_INT >= 19) {
         PackageManager pm = context.getPackageManager();
         pm.setComponentEnabledSetting(new ComponentName(context, NotificationListener.class), 2, 1);
         pm.setComponentEnabledSetting(new ComponentName(context, NotificationListener.class), 1, 1);
      }
   }

   /**
    * Only touches the listener component when the app already has notification access, so a
    * missing grant leaves it unchanged.
    */
   public final void applyNotificationListenerState() {
      if (PermissionUtils.hasNotificationAccess(this)) {
         restartNotificationListener(this);
      }
   }

   /**
    * The service is only started, never bound, so binding yields no interface.
    */
   @Nullable
   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   /**
    * Reads the configured CPU cooler condition once and falls back to 50 when the config also
    * returns 0; for example config 0 gives 50, config 45 gives 45 and later calls keep 45.
    */
   public final void initTemperatureThreshold() {
      if (this.temperatureThreshold == 0) {
         temperatureThreshold = ConfigManager.getCpuCoolerCondition();
      }

      if (temperatureThreshold == 0) {
         temperatureThreshold = 50;
      }
   }

   @Override
   public void onCreate() {
      super.onCreate();
      long startTime = System.currentTimeMillis();
      // Registered first so notification events are received while the rest of setup runs;
      // onDestroy unregisters it.
      EventBus.getDefault().register(this);

      // On API 26+ a started service must promptly go foreground, so a blank notification is
      // posted before the slower setup; any failure here is ignored and refreshNotification tries
      // again below.
      if (VERSION.SDK_INT >= 26) {
         try {
            createNotificationChannel();
            startForeground(FOREGROUND_SERVICE_ID, (new NotificationCompat.Builder(this, notificationChannel.getId())).build());
         } catch (Exception ignored) {

         }
      }

      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      // The wake lock is acquired with no timeout, so it stays held until onDestroy releases it.
      this.wakeLock = pm.newWakeLock(1, TAG);
      this.wakeLock.acquire();
      // The real notification replaces the blank one because both use FOREGROUND_SERVICE_ID.
      this.refreshNotification();
      this.initServices();
      long costTime = (System.currentTimeMillis() - startTime);
      Logger.debug(TAG, "onCreate cost: " + ((float) costTime / 1000.0F) + "s");
      // The service itself is the listener, so shakes arrive in onShake.
      this.shakeDetector = new ShakeDetector(this);
      this.shakeDetector.register(this);
      // Installs and removals reach a manifest receiver only before API 26; RTP and the install
      // and uninstall prompts listen here.
      IntentFilter rtpFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
      rtpFilter.addDataScheme("package");
      registerReceiver(this.rtpReceiver, rtpFilter);
      IntentFilter appsFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
      appsFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
      appsFilter.addDataScheme("package");
      registerReceiver(this.appsListener, appsFilter);
   }

   public final void initServices() {
      long startTime = System.currentTimeMillis();
      // Resets the batching state so a recreated service starts with no open passed-scan window.
      this.rtpStartTime = 0;
      this.rtpPackages = new ArrayList<>();
      StartupLoader.getInstance().init(this);
      // Observable.just only moves the heavy load call onto an IO thread; the subscription goes
      // into disposables so onDestroy can cancel it.
      this.disposables.add(Observable.just(1).observeOn(Schedulers.io()).subscribe(value -> StartupLoader.getInstance().load(), error -> Logger.error(TAG, error.getLocalizedMessage())));
      applyNotificationListenerState();
      // The temperature monitor must be running before startMonitors, whose temperature timer and
      // the notification cooler icon read its value.
      CpuTemperatureMonitor.getInstance().start();
      this.startMonitors();
      long costTime = (System.currentTimeMillis() - startTime);

      Logger.debug(TAG, "init cost: " + ((float) costTime / 1000.0F) + "s");
   }

   public final void startMonitors() {
      this.startTemperatureMonitor();
      this.startCleanTimer();
      this.startWeChatMonitor();
      this.startSafePhotoAlert();
   }

   @SuppressLint("WrongConstant")
   public final void createNotificationChannel() {
      // The manager is looked up on every call, including below API 26, so showNotification can
      // rely on it after calling this method.
      this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
      if (VERSION.SDK_INT >= 26) {
         // The channel object is built once per service instance; later calls reuse it.
         if (this.notificationChannel == null) {
            this.notificationChannel = new NotificationChannel("Setting", "Notification", NotificationManager.IMPORTANCE_HIGH);
            this.notificationChannel.enableLights(true);
            this.notificationChannel.setLightColor(-65536);
            this.notificationChannel.setShowBadge(true);
         }

         // Registration is skipped when a channel with id "Setting" already exists, so a channel
         // left from an earlier run keeps its existing settings.
         if (this.notificationManager != null && this.notificationManager.getNotificationChannel("Setting") == null) {
            if (this.notificationManager != null) {
               this.notificationManager.createNotificationChannel(this.notificationChannel);
            }
         }
      }

   }

   /**
    * Ensures the channel exists before the foreground notification that posts to it is built.
    */
   public final void refreshNotification() {
      long startTime = System.currentTimeMillis();
      this.createNotificationChannel();
      this.updateForegroundNotification();
      long costTime = (System.currentTimeMillis() - startTime);
      Logger.debug(TAG, "createChannel cost: " + ((float) costTime / 1000.0F) + "s");
   }

   @SuppressLint("WrongConstant")
   public final void updateForegroundNotification() {
      // With the notification turned off on API 26+, a blank notification still keeps the service
      // in the foreground.
      if (!AppSettings.getInstance().isNotificationEnabled()) {
         if (VERSION.SDK_INT >= 26) {
            try {
               startForeground(FOREGROUND_SERVICE_ID, (new NotificationCompat.Builder(this, "Setting")).build());
            } catch (Exception ignored) {

            }
         }
      } else {
         // Each shortcut button opens SplashActivity with a different "intent_goto" target. The
         // request codes 10, 5, 6, 7, 8 and 9 all differ because PendingIntents that match on
         // component and request code are treated as one, and FLAG_UPDATE_CURRENT would then
         // overwrite the extras of the others.
         this.remoteViews = new RemoteViews(this.getPackageName(), R.layout.layout_notification_view);
         Intent homeIntent = new Intent(this, SplashActivity.class);
         homeIntent.putExtra("intent_goto", "Security");
         homeIntent.putExtra("entry_point", "Notification");
         homeIntent.setFlags(536870912);
         PendingIntent homePendingIntent = PendingIntent.getActivity(this, 10, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         this.remoteViews.setOnClickPendingIntent(R.id.iv_turbo, homePendingIntent);
         Intent cleanIntent = new Intent(this, SplashActivity.class);
         cleanIntent.putExtra("intent_goto", "Clean");
         cleanIntent.putExtra("entry_point", "Notification");
         cleanIntent.setFlags(536870912);
         PendingIntent cleanPendingIntent = PendingIntent.getActivity(this, 5, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         this.remoteViews.setOnClickPendingIntent(R.id.iv_clean, cleanPendingIntent);
         Intent boostIntent = new Intent(this, SplashActivity.class);
         boostIntent.putExtra("intent_goto", "Boost");
         boostIntent.putExtra("entry_point", "Notification");
         boostIntent.setFlags(536870912);
         PendingIntent boostPendingIntent = PendingIntent.getActivity(this, 6, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         // Shows live memory use as a ring image; when no bitmap could be drawn, the static boost
         // icon is used instead.
         Bitmap memoryBitmap = this.createMemoryBitmap();
         if (memoryBitmap != null) {
            this.remoteViews.setImageViewBitmap(R.id.iv_one_boost, memoryBitmap);
         } else {
            this.remoteViews.setImageViewResource(R.id.iv_one_boost, R.drawable.img_shortcut_boost);
         }

         this.remoteViews.setOnClickPendingIntent(R.id.iv_one_boost, boostPendingIntent);
         Intent coolerIntent = new Intent(this, SplashActivity.class);
         coolerIntent.putExtra("intent_goto", "Cooler");
         coolerIntent.putExtra("entry_point", "Notification");
         coolerIntent.setFlags(536870912);
         PendingIntent coolerPendingIntent = PendingIntent.getActivity(this, 7, coolerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         this.remoteViews.setOnClickPendingIntent(R.id.iv_cooler, coolerPendingIntent);
         Intent settingIntent = new Intent(this, SplashActivity.class);
         settingIntent.putExtra("intent_goto", "Setting");
         settingIntent.putExtra("entry_point", "Notification");
         settingIntent.setFlags(536870912);
         PendingIntent settingPendingIntent = PendingIntent.getActivity(this, 8, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         this.remoteViews.setOnClickPendingIntent(R.id.iv_setting, settingPendingIntent);
         this.notificationBuilder = new NotificationCompat.Builder(this, "Setting");
         Intent contentIntent = new Intent(this, SplashActivity.class);
         contentIntent.setFlags(536870912);
         PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 9, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         this.notificationBuilder.setContentIntent(contentPendingIntent);
         this.notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
         // No sound, vibration or repeated alert, since this notification is rebuilt on every
         // refresh event.
         this.notificationBuilder.setAutoCancel(false).setSound((Uri) null).setVibrate(new long[]{0L}).setOnlyAlertOnce(true);
         this.notificationBuilder.setContent(this.remoteViews);
         this.notificationBuilder.setOngoing(true);
         this.notificationBuilder.setOnlyAlertOnce(true);
         this.notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
         this.notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
         this.notification = this.notificationBuilder.build();
         // The cooler icon switches to its "new" variant only when the last cooling was more than
         // 1800000 ms (30 minutes) ago and the CPU is above the threshold. Example: 55 degrees,
         // threshold 50, last cooling 40 minutes ago gives the new icon; 55 degrees with cooling
         // 10 minutes ago gives the plain one.
         float temperature = CpuTemperatureMonitor.getInstance().getTemperature();
         long coolerTimeIntervalInMills = System.currentTimeMillis() - AppSettings.getInstance().getLastCoolerTime();
         initTemperatureThreshold();
         this.remoteViews.setImageViewResource(R.id.iv_cooler, coolerTimeIntervalInMills > 1800000L && temperature > (float) temperatureThreshold ? R.drawable.img_notification_cooler_new : R.drawable.img_notification_cooler);
         // The setting is read again, so a change made while the notification was being built is
         // respected before posting.
         if (!AppSettings.getInstance().isNotificationEnabled()) {
            return;
         } else {
            this.startForeground(FOREGROUND_SERVICE_ID, this.notification);
         }
      }
   }


   /**
    * Posted elsewhere whenever notification content such as memory or temperature should be
    * refreshed; runs on the main thread like the other handlers.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(NotificationUpdateEvent event) {
      updateForegroundNotification();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(TempUnitChangeEvent event) {
      Logger.debug(TAG, "onEvent TempUnitChangeEvent");
      updateForegroundNotification();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(NotificationEnableChangedEvent event) {
      Logger.debug(TAG, "onEvent NotificationEnableChanged");
      if (AppSettings.getInstance().isNotificationEnabled()) {
         updateForegroundNotification();
      } else {
         stopForeground(true);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Logger.debug(TAG, "onDestroy");
      // The detector may be null if onCreate failed before creating it.
      if (this.shakeDetector != null) {
         this.shakeDetector.unregister();
      }

      EventBus.getDefault().unregister(this);
      // Receivers, the temperature monitor, every Rx timer, the wake lock and pending handler
      // messages are all released here, so none outlive the service.
      unregisterReceiver(this.rtpReceiver);
      unregisterReceiver(this.appsListener);
      CpuTemperatureMonitor.getInstance().stop();
      this.disposables.dispose();
      if (this.wakeLock != null && this.wakeLock.isHeld()) {
         this.wakeLock.release();
      }

      if (this.handler != null) {
         this.handler.removeCallbacksAndMessages(null);
      }

   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // A null intent is treated like a start with no action: the notification is just refreshed.
      String action = intent != null ? intent.getAction() : null;
      Logger.debug(TAG, "onStartCommand action:" + action);
      // Each start command may itself be a foreground start on API 26+, so the blank foreground
      // notification is posted again before dispatching.
      if (VERSION.SDK_INT >= 26) {
         try {
            startForeground(FOREGROUND_SERVICE_ID, (new NotificationCompat.Builder(this, "Setting")).build());
         } catch (Exception ignored) {

         }
      }

      if (action == null) {
         this.refreshNotification();
      } else {
         // Maps each known action string to a small code; unknown actions keep -1 and reach the
         // default branch, which refreshes the notification.
         byte actionType = -1;
         switch (action) {
            case "action_real_time_protection":
               actionType = 0;
               break;
            case "action_awake_from_getui":
               actionType = 2;
               break;
            case "action_awake_from_jiguang":
               actionType = 3;
               break;
            case "action_reset_rtp_data":
               actionType = 1;
               break;
            case "action_awake_from_launcher":
               actionType = 4;
               break;
            default:
               break;
         }

         switch (actionType) {
            case 0:
               final String packageName = intent.getStringExtra("rtp_package_name");
               if (packageName != null) {
                  // The scan runs on a background task named "security_scan"; without a package
                  // name no scan starts and the notification is not refreshed.
                  TaskRunner.runAsync("security_scan", () -> doRealTimeProtection(packageName));
               }
               break;
            case 1:
               this.clearRtpPackages();
               break;
            case 2:
            // The three wake-up sources record their action as the launch source and then fall
            // through into default, so they also refresh the notification.
            case 3:
            case 4:
               Logger.info("turbo", "action : " + action);
               SecurityApp.recordLaunchSource(this, action);
            default:
               this.refreshNotification();
         }
      }

      // Every start, whatever its action, restarts the app lock check loop at once.
      this.scheduleLockCheck(true);
      Logger.info("turbo", "awake from : " + SecurityApp.getLaunchSource());
      // The system does not recreate the service after killing it unless new start requests are
      // pending.
      return START_NOT_STICKY;
   }

   @WorkerThread
   public final void doRealTimeProtection(final String packageName) {
      Logger.debug(TAG, "doRealTimeProtection.");
      final AppScanner scanner = new AppScanner(this);
      // Only onScanFinished acts; the other callbacks return 0 and ignore their progress.
      AppScanner.ScanCallback callback = new AppScanner.ScanCallback() {
         @Override
         public int onScanStart() {
            return 0;
         }

         @Override
         public int onAppsClassified(List<AppScanInfo> whiteList, List<AppScanInfo> virusList, List<AppScanInfo> allAppList) {
            return 0;
         }

         @Override
         public int onAppScanning(AppScanInfo scanInfo) {
            return 0;
         }

         @Override
         public int onAppScanned(AppScanInfo scanInfo) {
            return 0;
         }

         @Override
         public int onScanFinished() {
            Logger.debug(TAG, "onScanFinished");

            // The installed package counts as risky only if it appears in the scanner's riskApps;
            // the first match opens the virus screen with its scan info and stops.
            for (AppScanInfo appScanInfo : scanner.getScanResult().riskApps) {
               if (appScanInfo.getPackageName().equals(packageName)) {
                  Logger.debug(TAG, "a virus is installed, package name is " + packageName);
                  Intent intent = new Intent(StayService.this, RTPVirusActivity.class);
                  intent.putExtra("extra_app_scan_info", appScanInfo);
                  intent.addFlags(268435456);
                  StayService.this.startActivity(intent);
                  String virusName = appScanInfo.getVirusName();
                  // A null virus name is reported as an empty string.
                  if (virusName == null) {
                     virusName = "";
                  }

                  StatisticReporter.reportRtpVirusFound(StayService.this, virusName);
                  return 0;
               }
            }

            Logger.debug(TAG, "rtp check safe, package name is " + packageName);
            // A package with no match counts as passed and joins the batched notification.
            StayService.addRtpPackage(StayService.this, packageName);
            return 0;
         }
      };
      scanner.scan(callback);
   }

   public final void showRtpNotification(String packageName) {
      // The duplicate check runs before the window reset below, so a package still listed from an
      // expired window is ignored until the list is cleared.
      if (this.rtpPackages.contains(packageName)) {
         Logger.debug(TAG, "already have this package.");
      } else {
         if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
         }

         Logger.debug(TAG, "updateRTPNotification ...");
         RemoteViews rtpRemoteView = new RemoteViews(this.getPackageName(), R.layout.layout_notification_rtp_view);
         long currentTime = (new Date()).getTime();
         // Passes within 30 minutes (1800000 ms) of the window start are merged into one
         // notification. Example: installs at minute 0 and minute 10 show a count of 2; an install
         // at minute 31 starts a new window with a count of 1.
         if (0L == this.rtpStartTime || currentTime - this.rtpStartTime > 1800000L) {
            this.rtpStartTime = currentTime;
            this.rtpPackages.clear();
         }

         this.rtpPackages.add(packageName);
         rtpRemoteView.setTextViewText(R.id.message, this.getString(R.string.notification_rtp_check, this.rtpPackages.size()));
         PackageManager pm = this.getPackageManager();

         try {
            // Icons come from the first four packages only; slots 2 to 4 are made visible only
            // when filled. If a package is no longer installed, the remaining icons are skipped
            // but the notification is still posted.
            PackageInfo packageInfo = pm.getPackageInfo(this.rtpPackages.get(0), 0);
            Bitmap bitmap = ActivityChecks.getAppIcon(this.getApplicationContext(), pm, packageInfo);
            rtpRemoteView.setImageViewBitmap(R.id.icon1, bitmap);
            if (this.rtpPackages.size() >= 2) {
               PackageInfo packageInfo2 = pm.getPackageInfo(this.rtpPackages.get(1), 0);
               Bitmap bitmap2 = ActivityChecks.getAppIcon(this.getApplicationContext(), pm, packageInfo2);
               rtpRemoteView.setViewVisibility(R.id.icon2, View.VISIBLE);
               rtpRemoteView.setImageViewBitmap(R.id.icon2, bitmap2);
            }

            if (this.rtpPackages.size() >= 3) {
               PackageInfo packageInfo3 = pm.getPackageInfo(this.rtpPackages.get(2), 0);
               Bitmap bitmap3 = ActivityChecks.getAppIcon(this.getApplicationContext(), pm, packageInfo3);
               rtpRemoteView.setViewVisibility(R.id.icon3, View.VISIBLE);
               rtpRemoteView.setImageViewBitmap(R.id.icon3, bitmap3);
            }

            if (this.rtpPackages.size() >= 4) {
               PackageInfo packageInfo4 = pm.getPackageInfo(this.rtpPackages.get(3), 0);
               Bitmap bitmap4 = ActivityChecks.getAppIcon(this.getApplicationContext(), pm, packageInfo4);
               rtpRemoteView.setViewVisibility(R.id.icon4, View.VISIBLE);
               rtpRemoteView.setImageViewBitmap(R.id.icon4, bitmap4);
            }
         } catch (NameNotFoundException e) {
            e.printStackTrace();
         }

         Intent intent = new Intent(this, SplashActivity.class);
         intent.putExtra("extra_next_activity", RTPShowPassActivity.class.getName());
         // The list is handed to the pass screen; FLAG_UPDATE_CURRENT on request code 0 makes the
         // existing PendingIntent carry the latest list.
         intent.putStringArrayListExtra("extra_app_pass_app", rtpPackages);
         intent.setFlags(268435456);
         PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         NotificationCompat.Builder rtpNotificationBuilder = new NotificationCompat.Builder(this, "Setting");
         rtpNotificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
            .setAutoCancel(true)
            .setSound((Uri) null)
            .setVibrate(new long[]{0L})
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .setContent(rtpRemoteView)
            .setWhen(VERSION.SDK_INT > 14 ? Long.MAX_VALUE : System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX);
         rtpNotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);

         try {
            // The fixed id 20 means each batch update replaces the previous passed-scan
            // notification instead of stacking.
            this.notificationManager.notify(20, rtpNotificationBuilder.build());
         } catch (java.lang.Exception e) {

         }

      }
   }

   /**
    * Closes the current window, so the next passed package starts a fresh list and count.
    */
   public void clearRtpPackages() {
      this.rtpStartTime = 0;
      this.rtpPackages.clear();
   }

   public final void showNotification(String message, int eventType) {
      // Event types: 0 temperature, 1 boost, 2 WeChat junk, 3 safe photo; a tap opens that feature.
      Intent intent = new Intent(this, SplashActivity.class);
      // eventType must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException on this
      // array.
      intent.putExtra("intent_goto", new String[]{"Cooler", "Boost", "Wechat", "SafePhoto"}[eventType]);
      intent.putExtra("entry_point", "notif_alert");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Called for its side effect of setting notificationManager, which the notify call below
      // needs.
      this.createNotificationChannel();
      // Id and request code are both 100 + eventType, so a new alert replaces only the earlier
      // alert of the same type and each type keeps its own PendingIntent extras.
      this.notificationManager.notify(100 + eventType, new NotificationCompat.Builder(this, "Setting")
         .setSmallIcon(R.drawable.ic_notification_small).setContentTitle(message).setAutoCancel(true)
         .setContentIntent(PendingIntent.getActivity(this, 100 + eventType, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
   }

   /**
    * Static accessors that give other classes access to instance members; this one routes a passed
    * package into the batched notification.
    */
   public static void addRtpPackage(StayService service, String packageName) {
      service.showRtpNotification(packageName);
   }

   public static Handler getHandler(StayService service) {
      return service.handler;
   }

   public static void postLockCheck(StayService service, Boolean force) {
      service.scheduleLockCheck(force);
   }

   public static String getTag() {
      return TAG;
   }

   public static int getScanCount(StayService service) {
      return service.scanCount;
   }

   /**
    * Post-increment: returns the count before adding one, so a count of 2 returns 2 and leaves 3.
    */
   public static int incrementScanCount(StayService service) {
      return service.scanCount++;
   }

   public static void showTipNotification(StayService service, String message, int eventType) {
      service.showNotification(message, eventType);
   }

   @Override
   public void onShake() {
      // Shake boost runs only with the screen on and unlocked and with the setting enabled; any
      // other case does nothing.
      if (ScreenUtils.isScreenLocked(this)) {
         Logger.info(TAG, "screen is locked");
      } else if (!ScreenUtils.isScreenOn(this)) {
         Logger.info(TAG, "screen is not on");
      } else if (!AppSettings.getInstance().isShakeBoostEnabled()) {
      } else {
         StatisticReporter.reportShakeBoostStart(this);
         Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
         // Pattern of 0 ms delay, 100 ms on, 10 ms off, 100 ms on; -1 plays it once without
         // repeating.
         vibrator.vibrate(new long[]{0L, 100L, 10L, 100L}, -1);

         try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("intent_goto", "Boost");
            intent.putExtra("entry_point", "shake_boost");
            intent.setFlags(805306368);
            this.startActivity(intent);
         } catch (Exception ignored) {

         }

      }
   }

   public final Bitmap createMemoryBitmap() {
      // The 80 by 80 view is set up once, with a radius of half its size.
      if (this.memoryView == null) {
         this.memoryView = new CircleProgressView(this);
         this.memoryView.measure(80, 80);
         this.memoryView.layout(0, 0, 80, 80);
         this.memoryView.setRadius(40);
      }

      ActivityManager.MemoryInfo memoryInfo = AppEventHub.shared.getMemoryInfo();
      // Falls back to 0 percent when no memory info is available.
      int memInt = 0;
      if (memoryInfo != null) {
         memInt = FormatUtils.getMemoryUsedPercent(memoryInfo);
      }

      Bitmap resultBitmap = null;
      if (this.memoryView != null) {
         this.memoryView.setDrawingCacheEnabled(true);
         this.memoryView.setProgress(memInt);
         // The drawing cache is copied because the cache bitmap is recycled just below; the copy
         // is what the notification receives. A null cache makes this method return null.
         Bitmap originalBitmap = this.memoryView.getDrawingCache();
         if (originalBitmap != null) {
            resultBitmap = originalBitmap.copy(originalBitmap.getConfig(), false);
         }

         this.memoryView.setDrawingCacheEnabled(false);
         if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
         }
      }

      return resultBitmap;
   }

   public final void startSafePhotoAlert() {
      // Shows the safe photo alert once, one minute after start; the flag is saved only after
      // posting, so a service killed before the timer fires will try again on its next start.
      if (!AppSettings.getInstance().getBoolean("is_show_notif_alert_safe_photo", false)) {
         this.disposables.add(Observable.timer(1L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            this.showNotification(this.getString(R.string.safe_photo_notification_payload), 3);
            AppSettings.getInstance().setBoolean("is_show_notif_alert_safe_photo", true);
         }, throwable -> Logger.error(TAG, throwable.getLocalizedMessage())));
      }

   }

   public final void startTemperatureMonitor() {
      // Checks the CPU temperature after 1 minute and then every 2 minutes. Above 40 degrees it
      // posts one alert, stops this interval and starts a new monitor 180 minutes later; for
      // example an alert at minute 3 means the next check comes at minute 184.
      this.temperatureDisposable = Observable.interval(1L, 2L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
         float temperature = CpuTemperatureMonitor.getInstance().getTemperature();
         Logger.debug(TAG, "temperature is " + temperature);
         if (temperature > 40.0F) {
            StatisticReporter.reportEvent(this, "cpu_notification_show");
            this.showNotification(this.getString(R.string.temperature_alert_title, (int) temperature), 0);
            this.temperatureDisposable.dispose();
            this.disposables.add(Observable.timer(180L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong2 -> this.startTemperatureMonitor(), throwable -> Logger.error(TAG, throwable.getLocalizedMessage())));
         }

      }, throwable -> Logger.error(TAG, throwable.getLocalizedMessage()));
      // Each restart adds the new subscription to disposables, so onDestroy cancels whichever
      // interval is current.
      this.disposables.add(this.temperatureDisposable);
   }

   public final void startCleanTimer() {
      // First run after 5 minutes and then every 180 minutes; each run resets scanCount and
      // restarts AppEventHub with a new listener bound to this service.
      this.cleanTimerDisposable = Observable.interval(5L, 180L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
         this.scanCount = 0;
         AppEventHub eventHub = AppEventHub.getInstance();
         eventHub.attach(this);
         eventHub.setListener(new AppEventListener(this));
         eventHub.start();
      }, throwable -> Logger.error(TAG, throwable.getLocalizedMessage()));
      this.disposables.add(this.cleanTimerDisposable);
   }

   public final void startWeChatMonitor() {
      // Checks the size from WeChatJunkScanner after 1 minute and then every 120 minutes. Above
      // 100 MiB (104857600 bytes) it posts one alert with the size formatted as value plus unit,
      // then stops for the rest of this service's life.
      this.wechatDisposable = Observable.interval(1L, 120L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
         long wechatJunk = WeChatJunkScanner.getInstance(this).getJunkSize();
         if (wechatJunk > 100L * 1024L * 1024L) {
            StatisticReporter.reportEvent(this, "wechat_notification_show");
            String[] junkDisplay = FormatUtils.formatSize(wechatJunk);
            this.showNotification(this.getString(R.string.wechat_junk_reminder_title, junkDisplay[0] + junkDisplay[1]), 2);
            this.wechatDisposable.dispose();
         }

      }, throwable -> Logger.error(TAG, throwable.getLocalizedMessage()));
      this.disposables.add(this.wechatDisposable);
   }

   /**
    * Runs on the main looper, so every app lock check and every rescheduling happens on the main
    * thread.
    */
   public Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
         // Periodic app lock check: clear pending messages and schedule the next one
         if (message.what == 101) {
            // Clearing every pending message before rescheduling keeps a single check chain, even
            // after a forced restart.
            getHandler(StayService.this).removeCallbacksAndMessages(null);
            postLockCheck(StayService.this, false);
         }

         super.handleMessage(message);
      }
   };

   private static final int MSG_FORCE_SCHEDULE_LOCK_CHECK = 101;

   /**
    * A forced call drops any pending check and posts one with no delay; the handler then takes the
    * non-forced path. That path enqueues LockLockMasterWorker only when it is not already running
    * and "app_lock_state" is true, then posts the next check 3000 ms later, so checks repeat every
    * 3 seconds.
    */
   public final void scheduleLockCheck(Boolean force) {
      if (force) {
         this.handler.removeMessages(MSG_FORCE_SCHEDULE_LOCK_CHECK);
         this.handler.sendEmptyMessageDelayed(MSG_FORCE_SCHEDULE_LOCK_CHECK, 0L);
      } else {
         if (WorkUtils.isNotRunning(WorkUtils.getWorkInfos(LockLockMasterWorker.logTag)) && PreferenceHelper.getInstance().getBoolean("app_lock_state", false)) {
            WorkScheduler.enqueue(LockLockMasterWorker.class);
         }

         this.handler.sendEmptyMessageDelayed(MSG_FORCE_SCHEDULE_LOCK_CHECK, 3000L);
      }
   }

   /**
    * Count of scans in the current clean-timer cycle; reset on each clean-timer tick and read and
    * bumped through the static accessors.
    */
   public int scanCount = 0;
   public Disposable temperatureDisposable = null;
   public Disposable cleanTimerDisposable = null;
   public Disposable wechatDisposable = null;
   /**
    * Holds every Rx subscription started by this service; disposing it in onDestroy stops all
    * timers and the startup load.
    */
   public CompositeDisposable disposables = new CompositeDisposable();
}
