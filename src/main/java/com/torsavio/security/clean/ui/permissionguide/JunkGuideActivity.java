/*
 * Guides the user to grant usage access, then opens JunkCleanActivity and closes itself. Tapping
 * the allow button opens the system usage-access settings, schedules the tip overlay 500 ms later,
 * and polls the permission every 200 ms. When the poll sees the grant it starts this activity
 * again, and onNewIntent or onResume, whichever runs, reports the grant, launches the cleaner and
 * finishes with RESULT_OK. The two Disposable fields hold the timer and the poll; they are
 * disposed on every resume and on destroy so their callbacks stop once the user is back here.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.ui.base.BaseActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.qq.e.R;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityChecks;
import unnamed.StatisticReporter;
import unnamed.PermissionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.Logger;
import io.reactivex.Observable;

/**
 * Implements View.OnClickListener so that initView can register the activity itself as the allow
 * button's listener.
 */
public class JunkGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in initView, so it is null before onCreate has run initView.
     */
    @BindView(R.id.request_allow_btn)
    public Button allowBtn;


    public static final String logTag = JunkGuideActivity.class.getSimpleName();
    /**
     * Handle to the 200 ms permission poll; stays null until the allow button first opens
     * settings.
     */
    public Disposable permissionCheckDisposable;
    /**
     * Handle to the one-shot 500 ms timer that shows the tip overlay.
     */
    public Disposable startGuideDisposable;

    @Override
    public void onBackPressed() {
        // Back press tells the caller RESULT_CANCELED before closing.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Compared by identity; allowBtn is the only view given this listener.
        if (v == allowBtn) {
            StatisticReporter.reportJunkPermissionRequest(this);
            openUsageAccessSettings();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        // Disposing both handles keeps the poll from starting activities after this one is
        // destroyed.
        if (permissionCheckDisposable != null && !permissionCheckDisposable.isDisposed()) {
            permissionCheckDisposable.dispose();
        }
        if (startGuideDisposable != null && !startGuideDisposable.isDisposed()) {
            startGuideDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(logTag, "onNewIntent");
        // RESULT_OK is set before the permission check, so the caller receives OK even when access
        // is still missing and only finish runs.
        setResult(RESULT_OK);
        if (PermissionUtils.hasUsageAccess(this)) {
            StatisticReporter.reportJunkPermissionGrant(this);
            StatisticReporter.reportEntryPoint("junk_permission_grant", "success");
            // Reuses the incoming intent with only its target class replaced, so its extras are
            // carried to JunkCleanActivity.
            startActivity(intent.setClass(this, JunkCleanActivity.class));
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug(logTag, "onResume");

        // Coming back from settings cancels both pending jobs; the grant is checked directly below
        // instead of by polling, and a new tap on the button starts them again.
        if (permissionCheckDisposable != null && !permissionCheckDisposable.isDisposed()) {
            permissionCheckDisposable.dispose();
        }
        if (startGuideDisposable != null && !startGuideDisposable.isDisposed()) {
            startGuideDisposable.dispose();
        }

        if (isPermissionGranted() && !ActivityChecks.isInvalid(this)) {
            StatisticReporter.reportJunkPermissionGrant(this);
            StatisticReporter.reportEntryPoint("junk_permission_grant", "success");
            startActivity(new Intent(this, JunkCleanActivity.class));
            setResult(RESULT_OK);
            finish();
        }

    }

    @OnClick(R.id.guide_close)
    public void onCloseClick(View v) {
        finish();
    }

    /**
     * Opens the usage-access settings only if some activity can handle that intent; otherwise it
     * reports the failure and shows a dialog.
     */
    public final void openUsageAccessSettings() {
        boolean allowSettings = PermissionUtils.isIntentAvailable(this, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        if(allowSettings) {
            StatisticReporter.reportJunkPermissionRequestAccess(this);
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 1);
            String strGuideWindowTip = getString(R.string.guide_usage_window_tip, getString(R.string.app_name));
            Intent guideWindow = new Intent(this, AppUsgGuideWindowActivity.class);
            guideWindow.putExtra("msg_guide_window_show", strGuideWindowTip);
            // The 500 ms delay puts the overlay after the settings launch, and observeOn moves the
            // callback to the main thread for startActivity and overridePendingTransition.
            startGuideDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick->{
                if (!ActivityChecks.isInvalid(this)) {
                    startActivity(guideWindow);
                    // 进入动画
                    overridePendingTransition(R.anim.guide_window_enter, 0);
                }
                // A timer emits only once; disposing here also marks the handle disposed for the
                // checks in onResume and onDestroy.
                startGuideDisposable.dispose();
            });

            // No observeOn is applied, so each tick runs on RxJava's default computation scheduler
            // rather than the main thread.
            permissionCheckDisposable = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(tick->{
               Logger.debug(logTag, "check permission grant.");
               if (isPermissionGranted()) {
                   Logger.debug(logTag, "permission granted.");
                   if (!ActivityChecks.isInvalid(this)) {
                       Logger.debug(logTag, "start JunkGuideActivity");
                       // Bringing this activity forward takes the user out of settings; the grant
                       // is then handled in onNewIntent or onResume.
                       startActivity(new Intent(this, JunkGuideActivity.class));
                   }
                   // Stops polling at the first grant so this activity is restarted only once.
                   permissionCheckDisposable.dispose();
               }
            });

        }else {
            StatisticReporter.reportJunkPermissionRequestFail(this);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.guide_usage_settings_missing)
                    .setPositiveButton(
                            R.string.guide_ok,
                            (dialog, which) -> dialog.dismiss())
                    .create();
            alertDialog.show();
        }
    }

    public final void initView() {
        // The theme is set before setContentView so the layout inflates with GuideTheme.
        setTheme(R.style.GuideTheme);
        setContentView(R.layout.activity_junk_guide);
        ButterKnife.bind(this);
        allowBtn.setOnClickListener(this);
    }

    public final boolean isPermissionGranted() {
        // An invalid activity reports false, so neither onResume nor the poll acts on it.
        if (!ActivityChecks.isInvalid(this)) {
            return PermissionUtils.hasUsageAccess(getBaseContext());
        }
        return false;
    }

}
