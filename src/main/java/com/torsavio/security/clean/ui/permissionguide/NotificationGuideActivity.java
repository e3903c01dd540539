/*
 * Guides the user to grant notification-listener access, showing a title and result line chosen
 * from the launching intent's extras and a Lottie animation. The allow button opens
 * notification-access settings, falling back to a named settings component and then to an error
 * dialog. On success it schedules the tip overlay 300 ms later and polls the permission every 200
 * ms. When access appears, the poll brings this activity forward with FLAG_ACTIVITY_CLEAR_TOP, and
 * onNewIntent or onResume finishes it. Because finish is overridden, any call to finish that finds
 * access granted also enables notification cleaning and opens NotificationCleanerActivity.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.torsavio.security.clean.ui.base.BaseActivity;
import com.torsavio.security.clean.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.qq.e.R;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityChecks;
import unnamed.AppSettings;
import unnamed.StatisticReporter;
import unnamed.PermissionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.airbnb.lottie.LottieComposition;
import io.reactivex.disposables.Disposable;
import unnamed.Logger;
import io.reactivex.Observable;

public class NotificationGuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.request_allow_btn)
    public Button allowBtn;
    @BindView(R.id.location_animation)
    public LottieAnimationView animationView;
    @BindView(R.id.tv_result)
    public TextView tvResult;

    /**
     * Empty means no result line; initView then makes tvResult INVISIBLE, so it keeps its space.
     */
    public String resultText = "";

    /**
     * -1 until readIntentExtras sets it; getTitleText maps values 0 to 5 to a toolbar title.
     */
    public int cleanMode = -1;

    public static final String logTag = NotificationGuideActivity.class.getSimpleName();
    public Disposable permissionCheckDisposable;
    public Disposable startGuideDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because initView uses resultText and cleanMode.
        readIntentExtras();
        initView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(logTag, "onNewIntent");
        // Any new intent closes with RESULT_OK; the overridden finish decides whether the cleaner
        // opens.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug(logTag, "onResume");

        // Returning from settings stops the overlay timer and the poll; the grant is checked
        // directly below.
        if (permissionCheckDisposable != null && !permissionCheckDisposable.isDisposed()) {
            permissionCheckDisposable.dispose();
        }

        if (startGuideDisposable != null && !startGuideDisposable.isDisposed()) {
            startGuideDisposable.dispose();
        }

        if (isNotificationPermissionGranted() && !ActivityChecks.isInvalid(this)) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onDestroy() {
        if (permissionCheckDisposable != null && !permissionCheckDisposable.isDisposed()) {
            permissionCheckDisposable.dispose();
        }
        if (startGuideDisposable != null && !startGuideDisposable.isDisposed()) {
            startGuideDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every finish call, so the cleaner opens from any close path, but only when
        // access exists.
        if (PermissionUtils.hasNotificationAccess(this)) {
            StatisticReporter.reportNotificationCleanCompleteClick(this);
            StatisticReporter.reportEntryPoint("notificationcleancomplete_click",
                    "success");
            AppSettings.getInstance().setNotificationClean(true);
            Intent intent = new Intent(this, NotificationCleanerActivity.class);
            // CLEAR_TOP makes an existing NotificationCleanerActivity in the task come forward and
            // removes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, except while already finishing.
        if (item.getItemId() == android.R.id.home && !isFinishing()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == allowBtn) {
            StatisticReporter.reportNotificationCleanOptimizationClick(this);
            openNotificationAccessSettings();
        }
    }

    public final void initView() {
        setTheme(R.style.GuideTheme);
        setContentView(R.layout.activity_notification_guide);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleText());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Constant-first equals also tolerates null; non-empty text is shown, and otherwise the
        // view is hidden but keeps its space.
        if(!"".equals(resultText)) {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(resultText);
        }else {
            tvResult.setVisibility(View.INVISIBLE);
        }

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0及以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        allowBtn.setOnClickListener(this);

        playLottieAnimation();
    }

    /**
     * An invalid activity reports false, so neither onResume nor the poll acts on it.
     */
    public final boolean isNotificationPermissionGranted() {
        if (!ActivityChecks.isInvalid(this)) {
            return PermissionUtils.hasNotificationAccess(getBaseContext());
        }
        return false;
    }

    public final void playLottieAnimation() {
        // Loads the composition synchronously from assets on the calling thread, which is the main
        // thread in onCreate.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "lottie/notification.json");

        animationView.setImageAssetsFolder("lottie/images_notification");
        animationView.setComposition(composition);
        animationView.loop(true);
        animationView.setRepeatCount(1);
        animationView.playAnimation();
    }

    public final String getTitleText() {
        String title = getString(R.string.notification_clean_setting_title);
        // Example: cleanMode 2 gives the CPU cooler title, while -1 or any value outside 0 to 5
        // keeps the notification-clean setting title.
        switch (cleanMode) {
            case 0:
                title = getString(R.string.junk_clean_title);
                break;
            case 1:
                title = getString(R.string.boost_title);
                break;
            case 2:
                title = getString(R.string.cpu_cooler_title);
                break;
            case 3:
                title = getString(R.string.battery_saver_title);
                break;
            case 4:
                title = getString(R.string.large_file_title);
                break;
            case 5:
                title = getString(R.string.wechat_clean_title);
                break;
            default:
                break;
        }
        return title;
    }

    public final void openNotificationAccessSettings() {
        StatisticReporter.reportNotificationPermissionRequestAccess(this);
        try {
            // If no activity handles this action, startActivityForResult throws
            // ActivityNotFoundException, which the catch below handles.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            try {
                // The fallback names the settings app's notification-access activity directly and
                // passes the fragment to show as an extra.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivityForResult(intent, 2);
            } catch (Exception e2) {
                // Both attempts failed: report, show the dialog and return before the overlay or
                // the poll is scheduled.
                StatisticReporter.reportNotificationPermissionRequestFail(this);
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.guide_notification_settings_missing)
                        .setPositiveButton(
                                R.string.guide_ok,
                                (dialog, which) -> dialog.dismiss())
                        .create();
                alertDialog.show();
                return;
            }
        }

        String strGuideWindowTip = getString(R.string.guide_notification_window_tip, getString(R.string.app_name));
        Intent guideWindow = new Intent(this, AppUsgGuideWindowActivity.class);
        guideWindow.putExtra("msg_guide_window_show", strGuideWindowTip);
        // The overlay follows 300 ms after the settings launch; observeOn puts startActivity and
        // overridePendingTransition on the main thread.
        startGuideDisposable = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            if (!ActivityChecks.isInvalid(this)) {
                startActivity(guideWindow);
                // 进入动画
                overridePendingTransition(R.anim.guide_window_enter, 0);
            }
            startGuideDisposable.dispose();
        });

        // Without observeOn, the permission check and startActivity run on RxJava's computation
        // scheduler.
        permissionCheckDisposable = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(tick->{
            if (isNotificationPermissionGranted()) {
                if (!ActivityChecks.isInvalid(this)) {
                    // Restarting itself with CLEAR_TOP brings the existing instance forward; the
                    // following onNewIntent or onResume closes it, and finish opens the cleaner.
                    Intent intent = new Intent(this, NotificationGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 使用FLAG_ACTIVITY_CLEAR_TOP的方法，不需要结束之前的Activity.
                    startActivity(intent);
                }
                // Disposed at the first grant so the activity is brought forward only once.
                permissionCheckDisposable.dispose();
            }
        });

    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Extras are read only when extra_junk_clean_info is present; otherwise cleanMode stays -1
        // and resultText stays empty.
        if (intent != null
                && intent.getStringExtra("extra_junk_clean_info") != null) {
            // Defaults to 0 when the intent has no int under that key, which formats the text the
            // junk-clean way below.
            cleanMode = intent.getIntExtra("extra_clean_mode", 0);
            switch (cleanMode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // Modes 1 to 4 show the supplied text unchanged.
                    resultText = intent.getStringExtra("extra_junk_clean_info");
                    break;
                case 0:
                case 5:
                    String content = intent.getStringExtra("extra_junk_clean_info");
                    // Modes 0 and 5: text "120 MB" becomes the junk_cleaned_prefix string, a
                    // space, then "120 MB"; an empty string shows junk_clean_nothing instead.
                    if (!content.isEmpty()) {
                        resultText = getString(R.string.junk_cleaned_prefix) + " " + content;
                    }else {
                        resultText = getString(R.string.junk_clean_nothing);
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
