/*
 * Runs a phone security scan on a worker thread while the screen plays two Lottie animations and a
 * 0–100 percent count, then opens the result screen. onCreate sets fields and views, then
 * startScan picks the fast or full scan from the engine config. Scan code posts numbered messages
 * to ActivityHandler, which calls the UI methods on the main thread. The worker waits on scanLatch
 * until the percent animation ends, then sends message 2 after 500 ms, and the last animation pass
 * of that message launches ScanResultActivity. onDestroy stops the engine, sets scanStopped so the
 * scan callbacks ask to stop, and disposes the app-name ticker.
 */
package com.torsavio.security.clean.ui.scan.virusscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.cyroza.engine.AVLEngine;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.scan.scanresult.ScanResultActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AppScanner;
import unnamed.ConfigManager;
import unnamed.ExitDialogManager;
import unnamed.Logger;
import unnamed.ScanCache;
import unnamed.SpUtils;
import unnamed.TaskRunner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.airbnb.lottie.LottieComposition;
import io.reactivex.Observable;

public class ScanActivity extends ToolBarActivity {
    public static final String TAG = ScanActivity.class.getSimpleName();

    // UI相关成员 //
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lottie_scan_anim)
    public LottieAnimationView scanAnim;
    @BindView(R.id.lottie_scan_icon_anim)
    public LottieAnimationView scanIconAnim;
    @BindView(R.id.tv_scan_issues)
    public TextView tv_scan_issues;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.av_scan)
    public LinearLayout av_scan;
    @BindView(R.id.tv_scan_appinfo)
    public TextView tvScanAppInfo;

    // 其他成员 //
    public long startTime;
    /**
     * Holds only a weak reference to the activity, so messages still queued after the screen
     * closes do not keep it alive; each message case checks isActivityInvalid before touching it.
     */
    public ActivityHandler handler;
    /**
     * Written on the main thread by onDestroy and read by both scans' callbacks on a worker
     * thread; volatile makes the write visible there.
     */
    public volatile boolean scanStopped;

    /**
     * Replaced by the scanner's result on the worker thread; put into the ScanResultActivity
     * intent when the finish animation ends.
     */
    public SecurityScanResult scanResult;
    /**
     * Malicious app count from the scanner, written on the worker thread; it selects the plural
     * form and the number in refreshRiskCountUi.
     */
    public int issueCount = 0;
    /**
     * Risk level from the scanner, 1 until a scan sets it; the full scan saves it with the scan
     * record.
     */
    public int maxCount;
    /**
     * Count of one, released when the percent animation reaches 100, so neither scan can show the
     * finished UI before the count is complete.
     */
    public CountDownLatch scanLatch;

    /**
     * Apps whose names are cycled under the animation in the fast scan, uncertain apps first and
     * then system apps; filled on the worker thread before the ticker starts.
     */
    public List<AppScanInfo> appScanInfos = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Next position in appScanInfos; only the ticker reads and advances it, on the main thread.
     */
    public int progressIndex = 0;

    /**
     * 处理Activity自己的消息的handler
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<ScanActivity> activityRef;

        public ActivityHandler(ScanActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * True when the weak reference is cleared, the activity is finishing, or it is destroyed;
         * the API 17 check comes first so isDestroyed is only called where it exists.
         */
        public final boolean isActivityInvalid() {
            ScanActivity activity = activityRef.get();
            return activity == null || activity.isFinishing() || Build.VERSION
                    .SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }

        @Override
        public void handleMessage(Message message) {
            // Codes: 1 redraws the risk count, 2 shows the finished UI, 3 shows the safe toast and
            // closes, 4 starts the percent animation with arg1 as its length in milliseconds.
            switch (message.what) {
                // refresh the risk count
                case 1: {
                    if (isActivityInvalid()) {
                        return;
                    }
                    activityRef.get().refreshRiskCountUi();
                    break;
                }
                // scan finished
                case 2: {
                    if (isActivityInvalid()) {
                        return;
                    }
                    activityRef.get().showScanFinishedUi();
                    break;
                }
                // show the safe toast and close
                case 3: {
                    if (isActivityInvalid()) {
                        return;
                    }
                    Toast.makeText(activityRef.get(), R.string.security_scan_safe_toast, Toast.LENGTH_SHORT).show();
                    activityRef.get().finish();
                    break;
                }
                // start the progress animation, arg1 is the duration
                case 4: {
                    int duration = message.arg1;
                    if (isActivityInvalid()) {
                        return;
                    }
                    activityRef.get().startProgressAnimation(duration);
                    break;
                }
            }
        }
    }

    /**
     * Must run before initViews and startScan, because the scan code uses handler, scanResult and
     * scanLatch as set here.
     */
    public final void initFields() {
        Intent intent = getIntent();
        int mode = intent.getIntExtra("security_scan_mode", 0);
        // Scan start time in epoch milliseconds, later saved with the scan record in the full
        // scan.
        startTime = new Date().getTime();
        handler = new ActivityHandler(this);
        scanStopped = false;
        scanResult = new SecurityScanResult();
        maxCount = 1;
        scanLatch = new CountDownLatch(1);
    }

    public final void initViews() {
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.event_a_clean));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        tv_progress.setText(String.valueOf(0));
        // The same font asset is loaded again for tv_scan_issues below.
        tv_progress.setTypeface(Typeface.createFromAsset(getAssets(), "font/DINPro-Regular.otf"));
        tv_progress.getPaint().setFakeBoldText(true);
        tv_percent.setVisibility(View.VISIBLE);
        tv_scan_issues.setTypeface(Typeface.createFromAsset(getAssets(), "font/DINPro-Regular.otf"));
        tv_scan_issues.getPaint().setFakeBoldText(true);

        // Loads the composition synchronously from assets, so it is ready before playAnimation is
        // called at the end of this method.
        LottieComposition scanComposition = LottieComposition.Factory.fromFileSync(this, "lottie/scan.json");
        scanAnim.setComposition(scanComposition);
        scanAnim.setRepeatCount(ValueAnimator.INFINITE);
        // The first pass plays frames 0 to 35, the first repeat widens the loop to 35 onward, and
        // showScanFinishedUi later switches it to 75–100 played once.
        scanAnim.setMaxFrame(35);
        scanAnim.setImageAssetsFolder("lottie/images_scan/");
        scanAnim.removeAllAnimatorListeners();
        scanAnim.addAnimatorListener(new Animator.AnimatorListener() {
            public int loopCount = 0;

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.info(TAG, "lottie onAnimationStart.");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info(TAG, "scanAnim End.");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                loopCount++;
                // Only the first repeat changes the range, so the intro frames play once and later
                // loops skip them.
                if (1 == loopCount) {
                    scanAnim.setMinAndMaxFrame(35, Integer.MAX_VALUE);
                }
            }
        });

        LottieComposition scanIconComposition = LottieComposition.Factory.fromFileSync(this, "lottie/scan_icon.json");
        scanIconAnim.setComposition(scanIconComposition);
        scanIconAnim.setRepeatCount(ValueAnimator.INFINITE);
        scanIconAnim.setImageAssetsFolder("lottie/images_scan_icon/");
        scanIconAnim.removeAllAnimatorListeners();
        scanIconAnim.addAnimatorListener(new Animator.AnimatorListener() {
            public int loopCount = 0;

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.info(TAG, "lottie onAnimationStart.");
                // The icon plays frames 0–54 first, loops 54–69 after its first repeat, and plays
                // 69 to the end once when the percent animation finishes.
                scanIconAnim.setMaxFrame(54);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                loopCount++;
                Logger.info(TAG, "loopCount count : " + loopCount);
                if (1 == loopCount) {
                    scanIconAnim.setMinAndMaxFrame(54, 69);
                }
            }
        });
        scanAnim.playAnimation();
        scanIconAnim.playAnimation();
    }

    /**
     * Runs through message 2. It replaces the looping range with frames 75–100 played once; the
     * listener added here fires when that pass ends, starts ScanResultActivity with scanResult and
     * closes this screen.
     */
    @MainThread
    public final void showScanFinishedUi() {
        Logger.info(TAG, "onScanFinish");
        tv_percent.setVisibility(View.INVISIBLE);
        tv_progress.setVisibility(View.INVISIBLE);

        scanAnim.setMinAndMaxFrame(75, 100);
        scanAnim.setRepeatCount(0);

        // Records when the phone was last scanned before the result screen opens.
        SpUtils.putLong("scan_phone_timestamp", System.currentTimeMillis());
        ExitDialogManager.getInstance().scanPromptShown = true;
        // Added alongside the logging listener from initViews, which stays attached.
        scanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                intent.putExtra("security_scan_mode", 0);
                intent.putExtra("security_scan_result", scanResult);
                startActivity(intent);
                overridePendingTransition(R.anim.scale_alpha_enter_long, android.R.anim.fade_out);
                finish();
            }
        });
    }

    /**
     * Runs only on the main thread: from the fast scan's ticker and from runnables the full scan
     * posts.
     */
    @MainThread
    public void showCurrentApp(AppScanInfo info) {
        tvScanAppInfo.setText(info.getAppName());
    }

    /**
     * Counts tv_progress from 0 to 100 over duration ms; for a fast scan with 5 system apps that
     * is 4000 + 600 × 5 = 7000 ms.
     */
    @MainThread
    public final void startProgressAnimation(int duration) {
        Logger.info(TAG, "startProgressAnimation, duration = " + duration);
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(animation -> tv_progress.setText(animation.getAnimatedValue().toString()));
        progressAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.info(TAG, "tv_progress onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info(TAG, "onAnimationEnd");
                // At 100 the icon plays its closing frames once, and the latch releases the worker
                // thread waiting to show the finished UI.
                scanIconAnim.setMinAndMaxFrame(69, Integer.MAX_VALUE);
                scanIconAnim.setRepeatCount(0);
                scanLatch.countDown();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        progressAnimator.start();
    }

    /**
     * Engine mode 0 runs the fast scan and any other value runs the full scan; both go through
     * TaskRunner under the same tag.
     */
    public final void startScan() {
        Logger.info(TAG, "startScan.");
        int engineMode = (int) ConfigManager.getScanEngineConfig();
        Logger.debug("turbo", "engine : " + engineMode);
        if (engineMode == 0) {
            // The hint toast is shown here on the main thread, before the worker starts, only when
            // the cache asks for it.
            if (ScanCache.shouldShowDelayHint(this)) {
                Toast.makeText(this, getString(R.string.fast_scan_delay_hint), Toast.LENGTH_LONG).show();
            }
            TaskRunner.runAsync("security_scan", this::runFastScan);
        } else {
            TaskRunner.runAsync("security_scan", this::runFullScan);
        }
    }

    @WorkerThread
    public final void runFastScan() {
        AppScanner appScanner = new AppScanner(this);
        appScanner.scan(new AppScanner.ScanCallback() {
            @Override
            public int onScanStart() {
                return 0;
            }

            @Override
            public int onAppScanning(AppScanInfo info) {
                // Returns 1 only after onDestroy has set scanStopped; otherwise 0 lets the scanner
                // continue.
                if (scanStopped) {
                    Logger.info(TAG, "app fast scan stopped.");
                    return 1;
                }
                return 0;
            }

            @Override
            public int onAppScanned(AppScanInfo info) {
                // Copies the running malicious count and asks the main thread to redraw it.
                issueCount = appScanner.getMaliciousCount();
                handler.sendEmptyMessage(1);
                return 0;
            }

            @Override
            public int onAppsClassified(List<AppScanInfo> systemApps, List<AppScanInfo> safeApps, List<AppScanInfo>
                    uncertainApps) {
                totalCount = appScanner.getTotalCount();
                scannedCount = appScanner.getScannedCount();
                issueCount = appScanner.getMaliciousCount();
                maxCount = appScanner.getRiskLevel();
                // The percent animation lasts longer with more system apps: 3 system apps give
                // 4000 + 600 × 3 = 5800 ms.
                int duration = 4000 + 600 * systemApps.size();
                Message m = new Message();
                m.what = 4;
                m.arg1 = duration;
                handler.sendMessage(m);

                // Uncertain apps are added before system apps, so their names show first.
                appScanInfos.addAll(uncertainApps);
                appScanInfos.addAll(systemApps);
                // Spreads the names evenly over the percent animation: 5800 ms with 10 apps ticks
                // every 580 ms; max(1, …) avoids dividing by zero when both lists are empty.
                int interval = duration / Math.max(1, appScanInfos.size());
                progressIndex = 0;
                // show one app name per tick on the main thread
                disposables.add(Observable.interval(interval, TimeUnit.MILLISECONDS)
                        .take(appScanInfos.size())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(unused -> {
                            // take(size) caps the ticks at the list size, so progressIndex stays
                            // inside the list; the subscription sits in disposables so onDestroy
                            // can stop it.
                            showCurrentApp(appScanInfos.get(progressIndex));
                            progressIndex++;
                        }, throwable -> Logger.error(TAG, throwable.getLocalizedMessage())));

                // Redraws the risk count again two seconds later, in addition to the redraws sent
                // from onAppScanned.
                handler.sendEmptyMessageDelayed(1, 2000);
                return 0;
            }

            @Override
            public int onScanFinished() {
                // Blocks the scanner's callback thread until the percent animation reaches 100,
                // then shows the finished UI 500 ms later; if interrupted, message 2 is not sent.
                scanResult = appScanner.getScanResult();
                try {
                    scanLatch.await();
                    handler.sendEmptyMessageDelayed(2, 500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    /**
     * The full scan's callbacks only watch scanStopped; after scan returns, the method reads the
     * result, starts the percent animation, shows the cached apps one by one and waits on the
     * latch before the finished UI.
     */
    @WorkerThread
    public final void runFullScan() {
        try {
            // Shows this app's own label first; it is posted because this method runs off the main
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tvScanAppInfo != null) {
                        tvScanAppInfo.setText(getApplicationInfo().loadLabel(getPackageManager()).toString());
                    }
                }
            });
        } catch (Exception e) {
        }
        // Scans first, so that the cache replayed below and the saved result are this scan's. As
        // in the fast scan, a scan stopped by onDestroy leaves the cached rows as they were.
        AppScanner appScanner = new AppScanner(this);
        appScanner.scan(new AppScanner.ScanCallback() {
            @Override
            public int onScanStart() {
                return 0;
            }

            @Override
            public int onAppsClassified(List<AppScanInfo> addApps, List<AppScanInfo> removeApps, List<AppScanInfo> scannedApps) {
                return 0;
            }

            @Override
            public int onAppScanning(AppScanInfo info) {
                return scanStopped ? 1 : 0;
            }

            @Override
            public int onAppScanned(AppScanInfo info) {
                return 0;
            }

            @Override
            public int onScanFinished() {
                return 0;
            }
        });
        scanResult = appScanner.getScanResult();
        issueCount = appScanner.getMaliciousCount();
        maxCount = appScanner.getRiskLevel();
        Map<String, AppScanInfo> map = ScanCache.getCachedAppScanInfos(this);
        // The animation length follows the cache size: 40 cached apps give 40 × 100 = 4000 ms; a
        // null or empty cache uses 6500 ms.
        int duration = (map == null || map.isEmpty()) ? 6500 : map.size() * 100;
        Message m = new Message();
        m.what = 4;
        m.arg1 = duration;
        handler.sendMessage(m);

        try {
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, AppScanInfo> entry : map.entrySet()) {
                    AppScanInfo appScanInfo = entry.getValue();
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            showCurrentApp(appScanInfo);
                        }
                    };
                    // One name every 100 ms, so the loop lasts about as long as the percent
                    // animation started above.
                    handler.post(run);
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
        }

        try {
            // The scan saved its record and result; they are saved again once the progress
            // animation ends.
            scanLatch.await();
            ScanCache.saveScanRecord(this, startTime, false, issueCount, maxCount);
            ScanCache.saveScanResult(scanResult);
            handler.sendEmptyMessageDelayed(2, 500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the engine to stop; onDestroy calls it together with markScanStopped, which the scanner
     * callbacks check.
     */
    public final void stopEngineScan() {
        AVLEngine.stopScan(this);
    }

    public final void markScanStopped() {
        scanStopped = true;
    }

    public int totalCount;
    public int scannedCount;

    /**
     * Splits the plural string on ';', which needs at least two pieces. With three or more, the
     * first piece is a small prefix, the second the large coloured count and the third a small
     * suffix; with two, the count comes first. While issueCount is 0 the text is left unchanged.
     */
    @MainThread
    public final void refreshRiskCountUi() {
        Resources res = getResources();
        // issueCount both picks the plural form and fills its format argument.
        String allResStr = res.getQuantityString(R.plurals.scan_result_quantity, issueCount, Integer.valueOf
                (issueCount));
        String resStr[] = allResStr.split(";");

        ForegroundColorSpan redspan;
        // Red when any issue was found, green otherwise.
        if (issueCount > 0) {
            redspan = new ForegroundColorSpan(getResources().getColor(R.color.red));
        } else {
            redspan = new ForegroundColorSpan(getResources().getColor(R.color.green));
        }
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.TextDIN130Bold);
        TextAppearanceSpan textAppearanceSpanSub = new TextAppearanceSpan(this, R.style.TextDIN60Bold);
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (issueCount == 0) {
            return;
        }
        int index = 0;
        int start = 0;
        // A three-piece string puts resStr[1] in the large colour style; a two-piece string puts
        // resStr[0] there.
        if (resStr.length > 2) {
            sb.append(resStr[0]);
            sb.setSpan(textAppearanceSpanSub, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index = 1;
        }

        start = sb.length();
        sb.append(resStr[index]);
        sb.setSpan(textAppearanceSpan, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(redspan, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        start = sb.length();
        sb.append(resStr[index + 1]);
        sb.setSpan(textAppearanceSpanSub, start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Logger.info(TAG, "updateRiskCountUI... sb:" + sb);
        tv_scan_issues.setText(sb);
    }

    /**
     * Every finish call on this activity ends with the zoom-out exit transition, including the
     * safe toast case and the close after the result screen starts.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zoom_alpha_out_long, android.R.anim.fade_out);
    }

    /**
     * The order matters: fields first, then views bound, then the scan, whose code uses both; the
     * two ad calls come last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        initFields();
        initViews();
        startScan();
        AdLoader.load(this, AdConfig.INSTANCE.getScanSplashId(), null);
        AdHelper.showFeedAdInGroup(this, null, AdConfig.INSTANCE.getScanFeedId(), 5, null);
    }

    /**
     * Stops the engine, flags the scanner callbacks to return 1, and disposes the name ticker so
     * it no longer updates the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopEngineScan();
        markScanStopped();
        disposables.dispose();
    }

}
