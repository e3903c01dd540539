/*
 * Runs a Wi-Fi security check screen. If Wi-Fi is enabled and connected, it starts the engine's
 * Wi-Fi scan and, at the same time, a chain of six Lottie check animations that play one after
 * another on RxJava schedulers. WifiCheckListener writes each engine result into scanResult and,
 * when the scan finishes, sets the three readiness flags that the SSL, ARP and connection steps
 * poll for. Each step ends on a pass or fail frame range chosen from scanResult, and after the
 * last step a short timer opens the result screen with scanResult and closes this activity.
 * onDestroy stops the engine scan and disposes the chain.
 */
package com.torsavio.security.clean.ui.scan.wifiscan;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLScanWifiListener;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.security.wifiscan.WifiScanResult;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.scan.scanresult.ScanResultActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AnimationCompleteListener;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import com.airbnb.lottie.LottieComposition;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatisticReporter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.WifiUtils;

public class WifiScanActivity extends ToolBarActivity {
    public static final String TAG = WifiScanActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.scan_anim)
    public LottieAnimationView scanAnim;
    @BindView(R.id.tv_ssid)
    public TextView tv_ssid;

    @BindView(R.id.scan_container)
    public RelativeLayout scanContainer;
    @BindView(R.id.scan_error_container)
    public RelativeLayout scanErrorContainer;
    @BindView(R.id.tv_wifi_issue)
    public TextView tv_wifiIssue;
    @BindView(R.id.anim_is_connected)
    public LottieAnimationView anim_is_connected;
    @BindView(R.id.anim_ssl)
    public LottieAnimationView anim_ssl;
    @BindView(R.id.anim_dns)
    public LottieAnimationView anim_dns;
    @BindView(R.id.anim_arp)
    public LottieAnimationView anim_arp;
    @BindView(R.id.anim_no_cap)
    public LottieAnimationView anim_noCap;
    @BindView(R.id.anim_connection)
    public LottieAnimationView anim_connection;


    /**
     * Readiness flags are set only by markAllChecksReady when the engine scan finishes. The SSL,
     * ARP and connection steps poll them every 500 ms and hold until they turn true.
     */
    public boolean connectionReady;
    public boolean sslReady;
    public boolean arpReady;
    /**
     * Shared result object. WifiCheckListener fills it, the steps' pass checks read it, and it is
     * passed to the result screen. resetScanState replaces it.
     */
    public WifiScanResult scanResult;
    /**
     * Subscription of the animation chain, stored in onSubscribe so that onDestroy can dispose it.
     */
    public Disposable disposable;

    public static String getTag() {
        return TAG;
    }

    public static Disposable setDisposable(WifiScanActivity activity, Disposable disposable) {
        activity.disposable = disposable;
        return disposable;
    }

    /**
     * Called from the engine's onScanFinished. Setting all three flags at once lets every waiting
     * step pass its poll on its next 500 ms tick.
     */
    public final void markAllChecksReady() {
        arpReady = true;
        sslReady = true;
        connectionReady = true;
        scanResult.setScanState(2);
    }

    /**
     * Last element of the chain. concat subscribes to the finish action only after the 500 ms
     * timer completes, so the final step's end frames get that much time before the result screen
     * opens.
     */
    public final Observable<Object> createScanFinishTimer() {
        Observable<Long> restAnimDelayTimer = Observable.timer(500, TimeUnit.MILLISECONDS);
        Observable<Object> finishAction = Observable.create(emitter -> runOnUiThread(() -> onScanFinish()));
        return Observable.concat(restAnimDelayTimer, finishAction);
    }

    /**
     * Builds one sequential step: start the view's looping animation on the UI thread, hold for 1
     * s, poll every 500 ms until playCond is true, then choose the end frames. For example, with
     * an always-true playCond the first tick at 500 ms passes, so the end frames are set about 1.5
     * s after the step starts. With sslReady still false, polling continues until the engine
     * finishes. The last part hands its emitter to AnimationCompleteListener, and concat starts
     * the next step only once that emitter completes.
     */
    public final Observable<Object> createAnimationStep(LottieAnimationView animationView,
                                                         @NonNull Predicate<Long> playCond,
                                                         @NonNull ResultCheck resultCond) {
        return Observable.concatArray(
                //开启下一个动画
                Observable.create(emitter -> runOnUiThread(() -> {
                    Logger.debug(TAG, "playAnimation");
                    animationView.playAnimation();
                    // Completing right after playAnimation lets concat move on to the 1 s timer
                    // without waiting for the loop to end.
                    emitter.onComplete();
                })),
                //指针停留1s
                Observable.timer(1, TimeUnit.SECONDS),
                //等待，直到播放条件满足
                Observable.interval(500, TimeUnit.MILLISECONDS).takeUntil(playCond),
                //设置最终帧停留位置
                Observable.create(emitter -> runOnUiThread(() -> {
                    Logger.debug(TAG, "setMinAndMaxFrame");
                    // The pass check runs on the UI thread after the readiness condition has held,
                    // so it reads results the engine has already written.
                    if (resultCond.isPassed()) {
                        animationView.setMinAndMaxFrame(40, 59);
                    } else {
                        animationView.setMinAndMaxFrame(60, 109);
                    }
                    // A repeat count of 0 replaces the infinite loop set in playInfoAnimation, so
                    // the chosen range plays once.
                    animationView.setRepeatCount(0);
                    animationView.addAnimatorListener(new AnimationCompleteListener(WifiScanActivity.this, emitter));
                }))
        );
    }

    /**
     * Only configures the views. scanAnim is started in startScanIfWifiAvailable, and each info
     * view is started in its own chain step.
     */
    public final void startAnimations() {
        playScanAnimation();
        playInfoAnimation(anim_connection);
        playInfoAnimation(anim_arp);
        playInfoAnimation(anim_dns);
        playInfoAnimation(anim_is_connected);
        playInfoAnimation(anim_noCap);
        playInfoAnimation(anim_ssl);
    }

    /**
     * Must run before initViews and the scan, so that WifiCheckListener and the steps never see a
     * null scanResult or stale flags.
     */
    public final void resetScanState() {
        connectionReady = false;
        sslReady = false;
        arpReady = false;
        scanResult = new WifiScanResult();
    }

    public final void playScanAnimation() {
        // Loads the composition synchronously from assets on the calling thread, which is the main
        // thread when reached from onCreate.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "lottie/wifi_scan.json");
        scanAnim.setComposition(composition);
        scanAnim.setImageAssetsFolder("lottie/images_wifi_scan/");
        // Loops endlessly once started, until onScanFinish pauses it.
        scanAnim.setRepeatCount(ValueAnimator.INFINITE);
        scanAnim.removeAllAnimatorListeners();
    }

    /**
     * Loops frames up to 30 of the shared info animation until the view's chain step replaces the
     * range with a pass or fail segment.
     */
    public final void playInfoAnimation(LottieAnimationView anim) {
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "lottie/wifi_scan_info_anim.json");
        anim.setComposition(composition);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setMaxFrame(30);
        anim.removeAllAnimatorListeners();
    }

    public final void initViews() {
        setContentView(R.layout.activity_wifi_scan);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The toolbar setup and the animations below depend on these fields.
        ButterKnife.bind(this);

        setupToolbar(toolbar, getString(R.string.wifi_scan));
        startAnimations();
    }

    /**
     * 本次扫描完成，跳转结果页面显示结果.
     */
    @MainThread
    public final void onScanFinish() {
        Logger.debug(TAG, "onScanFinish");
        scanAnim.pauseAnimation();
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtra("security_scan_mode", 2);
        intent.putExtra("wifi_scan_result", scanResult);
        startActivity(intent);

        StatisticReporter.reportWifiResultShow(this);

        // Sets the exit transition here. The overridden finish(), called next, sets its own
        // transition afterwards.
        this.overridePendingTransition(R.anim.no_modification, android.R.anim.fade_out);
        finish();
    }

    /**
     * Swaps the scan container for the error container. The issue text is set only when issueId is
     * 3; for any other value the layout's own text stays.
     */
    public final void showErrorState(int issueId) {
        scanContainer.setVisibility(View.GONE);
        scanErrorContainer.setVisibility(View.VISIBLE);
        if (issueId == 3) {
            tv_wifiIssue.setText(R.string.wifi_no_connection_tips);
        }
    }

    /**
     * Steps run strictly in list order through concat. Steps with constant-true conditions wait
     * only for their fixed timers, while the SSL, ARP and connection steps wait for
     * markAllChecksReady.
     */
    public final void startAnimationChain() {
        Observable<Object> isConnectedDone = createAnimationStep(anim_is_connected,
                tick -> true,
                () -> true);

        Observable<Object> sslVerifyDone = createAnimationStep(anim_ssl,
                tick -> sslReady,
                () -> scanResult.getSslState() == 0);

        Observable<Object> dnsCheckDone = createAnimationStep(anim_dns,
                tick -> true,
                () -> true);

        Observable<Object> arpVerifyDone = createAnimationStep(anim_arp,
                tick -> arpReady,
                () -> scanResult.getArpState() == 0);

        Observable<Object> noCapAlert = createAnimationStep(anim_noCap,
                tick -> true,
                () -> true);

        Observable<Object> publicWifiDone = createAnimationStep(anim_connection,
                tick -> connectionReady,
                () -> scanResult.isConnectionSafe());

        List<Observable<Object>> animationPipeline = new LinkedList<>();
        animationPipeline.add(isConnectedDone);
        animationPipeline.add(sslVerifyDone);
        animationPipeline.add(dnsCheckDone);
        animationPipeline.add(arpVerifyDone);
        animationPipeline.add(noCapAlert);
        animationPipeline.add(publicWifiDone);
        animationPipeline.add(createScanFinishTimer());

        Observable.concat(animationPipeline)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {
                        Logger.debug(getTag(), "onComplete");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are logged, then the scan still finishes on the UI thread.
                        Logger.debug(getTag(), "onError" + t.getMessage());
                        runOnUiThread(() -> onScanFinish());
                    }

                    @Override
                    public void onNext(Object object) {
                        Logger.debug(getTag(), "onNext");
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        Logger.debug(getTag(), "onSubscribe");
                        setDisposable(WifiScanActivity.this, s);
                    }
                });
    }

    public final void startScanIfWifiAvailable() {
        // Both enabled and connected are required. Otherwise no engine scan or chain starts,
        // disposable stays null, and the error state is shown.
        if (WifiUtils.isWifiEnabled(getBaseContext()) && WifiUtils.isWifiConnected(getBaseContext())) {
            tv_ssid.setText(WifiUtils.getSsid(getBaseContext()));
            scanAnim.playAnimation();

            // The engine's checks fill scanResult; markAllChecksReady releases the chain when
            // they end. The chain reads the readiness flags while polling.
            AVLEngine.scanWifi(this, new WifiCheckListener());
            startAnimationChain();

            StatisticReporter.reportWifiScanShow(this);
        } else {
            Logger.debug(TAG, "no available wifi for scan.");
            showErrorState(2);
        }
    }

    /**
     * Applies this transition on every finish, including the one triggered from onScanFinish.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.jump_scan_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticReporter.reportClickQuitWifiScan(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: a fresh result and flags first, then bound views with configured
        // animations, then the scan that uses both.
        resetScanState();
        initViews();
        startScanIfWifiAvailable();

        AdLoader.load(this, AdConfig.INSTANCE.loaderPlacement(), null);
        AdHelper.showFeedAdInGroup(this, null, AdConfig.INSTANCE.helperPlacement(), 5, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AVLEngine.stopWifiScan();
        // Disposal is skipped when no chain was subscribed, for example with no Wi-Fi, or when the
        // chain has already been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** Copies the engine's Wi-Fi check results into scanResult. */
    public class WifiCheckListener implements AVLScanWifiListener {
        @Override
        public void onScanStart() {
        }

        @Override
        public void onScanFinished() {
            markAllChecksReady();
        }

        @Override
        public void onScanStop() {
        }

        @Override
        public void onWifiStateResult(boolean enabled, boolean connected, int status) {
            // The enabled and connected arguments are ignored; only status is stored.
            scanResult.setSecurityState(status);
        }

        @Override
        public void onARPResult(int result) {
            scanResult.setArpState(result);
        }

        @Override
        public void onMITMAttackpResult(int result) {
            scanResult.setSslState(result);
        }

        @Override
        public void onEvilDeviceResult(int result) {
            scanResult.setEvilState(result);
        }
    }

    /**
     * Pass or fail test, evaluated when a step chooses its end frames. A true result selects the
     * pass range.
     */
    public interface ResultCheck {
        boolean isPassed();
    }
}
