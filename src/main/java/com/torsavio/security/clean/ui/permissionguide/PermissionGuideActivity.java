/*
 * Reads a PermissionGuideInfo from the launching intent and shows one of two views, chosen by its
 * showMode: a full-screen guide layout or a non-cancelable PermissionGuideDialog. The enable
 * button, in either view, opens the system settings screen for notification listener access or
 * usage access. It then launches AppUsgGuideWindowActivity over that screen after 500 ms and polls
 * every 200 ms until the permission is granted. On grant it starts this activity class again, and
 * onNewIntent answers the caller with RESULT_OK and finishes. The timer and the poll live in two
 * Disposable fields, and onResume disposes both, so coming back to this screen stops them.
 */
package com.torsavio.security.clean.ui.permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.data.permissionguide.PermissionGuideInfo;
import com.torsavio.security.clean.ui.base.BaseActivity;
import com.qq.e.R;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityChecks;
import unnamed.PermissionUtils;
import unnamed.StatisticReporter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Logger;
import io.reactivex.Observable;

/**
 * Acts as the dialog's listener. The dialog's enable button therefore runs the same flow as the
 * layout's button, and any dismissal of the dialog finishes this activity.
 */
public class PermissionGuideActivity extends BaseActivity implements PermissionGuideDialog.DialogListener {

    public static final String TAG = PermissionGuideActivity.class.getSimpleName();

    /**
     * These six views are filled only by the ButterKnife.bind call in setupLayout. In dialog mode
     * no content view is set, so they stay null.
     */
    @BindView(R.id.tv_diy_scan_top_1)
    public TextView tv_topMsg1;
    @BindView(R.id.tv_diy_scan_top_2)
    public TextView tv_topMsg2;
    @BindView(R.id.tv_diy_scan_bottom_1)
    public TextView tv_bottomMsg1;
    @BindView(R.id.tv_diy_scan_bottom_2)
    public TextView tv_bottomMsg2;
    @BindView(R.id.iv_diy_scan_top)
    public ImageView iv_top;
    @BindView(R.id.iv_diy_scan_center)
    public ImageView iv_center;

    public PermissionGuideDialog guideDialog;
    /**
     * Null when the intent lacks the extra. isPermissionGranted, setupLayout and onEnableClick
     * dereference it without a check, so they rely on it being set.
     */
    public PermissionGuideInfo guideInfo;
    /**
     * The 200 ms grant poll, disposed by itself on grant, by onResume and by onDestroy.
     * delayDisposable, the one-shot 500 ms window timer, is disposed only by its own callback or
     * by onResume.
     */
    public Disposable pollDisposable;
    public Disposable delayDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentInfo();
        showGuideByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the poll is disposed here; without this the interval would keep calling
        // isPermissionGranted after the activity is gone.
        if (this.pollDisposable != null && !this.pollDisposable.isDisposed()) {
            this.pollDisposable.dispose();
        }
    }

    public final void showGuideByType() {
        if (this.guideInfo != null) {
            // showMode 1 builds the inline layout; any other value, including 0, falls through to
            // the dialog.
            if (this.guideInfo.showMode == 1) {
                setupLayout();
            } else {
                showDialog();
            }
        } else {
            Logger.error(TAG, "permission guide info is empty!");
        }
    }

    /**
     * Any permissionType other than 0 or 1 reads as not granted. A poll started for such a type
     * therefore stops only through onResume or onDestroy.
     */
    public final boolean isPermissionGranted() {
        if (ActivityChecks.isInvalid(this)) return false;
        // notification listener access
        if (guideInfo.permissionType == 0) {
            return PermissionUtils.hasNotificationAccess(getBaseContext());
        }
        // usage access
        if (guideInfo.permissionType == 1) {
            return PermissionUtils.hasUsageAccess(getBaseContext());
        }
        return false;
    }

    public final void showPermissionDialog() {
        if (isFinishing()) {
            return;
        }
        FragmentManager dialogManager = getSupportFragmentManager();
        guideDialog = PermissionGuideDialog.newInstance(guideInfo);
        guideDialog.setListener(this);
        // Back presses and outside taps no longer cancel the dialog; the dialog's own key listener
        // dismisses it on back instead.
        guideDialog.setCancelable(false);
        guideDialog.show(dialogManager, "dialog_permissionGuide");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the notification listener settings request from onEnableClick. The
        // usage access request, code 1, gets no handling here.
        if (requestCode == 2){
            PermissionUtils.hasNotificationAccess(this);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    public final void readIntentInfo() {
        guideInfo = getIntent().getParcelableExtra("permission_guide_info");
        if (guideInfo != null) {
            StatisticReporter.reportGuideShow(this, guideInfo);
        }
    }

    public final void setupLayout() {
        setTheme(R.style.GuideTheme);
        setContentView(R.layout.activity_permission_guide);
        ButterKnife.bind(this);

        // guideType 0 to 4 each pick texts and images. Type 2 reuses centre image 0, types 2 to 4
        // share one first bottom text, and any other type keeps the layout's defaults.
        switch (guideInfo.guideType) {
            case 0:
                tv_topMsg1.setText(R.string.guide_0_top_1);
                tv_topMsg2.setText(R.string.guide_0_top_2);
                iv_top.setImageResource(R.mipmap.img_guide_top_0);
                iv_center.setImageResource(R.mipmap.img_guide_center_0);
                tv_bottomMsg1.setText(R.string.guide_0_bottom_1);
                tv_bottomMsg2.setText(R.string.guide_0_bottom_2);
                break;
            case 1:
                tv_topMsg1.setText(R.string.guide_1_top_1);
                tv_topMsg2.setText(R.string.guide_1_top_2);
                iv_top.setImageResource(R.mipmap.img_guide_top_1);
                iv_center.setImageResource(R.mipmap.img_guide_center_1);
                tv_bottomMsg1.setText(R.string.guide_1_bottom_1);
                tv_bottomMsg2.setText(R.string.guide_1_bottom_2);
                break;
            case 2:
                tv_topMsg1.setText(R.string.guide_2_top_1);
                tv_topMsg2.setText(R.string.guide_2_top_2);
                iv_top.setImageResource(R.mipmap.img_guide_top_2);
                iv_center.setImageResource(R.mipmap.img_guide_center_0);
                tv_bottomMsg1.setText(R.string.guide_bottom_1);
                tv_bottomMsg2.setText(R.string.guide_2_bottom_2);
                break;
            case 3:
                tv_topMsg1.setText(R.string.guide_3_top_1);
                tv_topMsg2.setText(R.string.guide_3_top_2);
                iv_top.setImageResource(R.mipmap.img_guide_top_3);
                iv_center.setImageResource(R.mipmap.img_guide_center_3);
                tv_bottomMsg1.setText(R.string.guide_bottom_1);
                tv_bottomMsg2.setText(R.string.guide_3_bottom_2);
                break;
            case 4:
                tv_topMsg1.setText(R.string.guide_4_top_1);
                tv_topMsg2.setText(R.string.guide_4_top_2);
                iv_top.setImageResource(R.mipmap.img_guide_top_4);
                iv_center.setImageResource(R.mipmap.img_guide_center_4);
                tv_bottomMsg1.setText(R.string.guide_bottom_1);
                tv_bottomMsg2.setText(R.string.guide_4_bottom_2);
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Any dismissal of the dialog, from its cancel button or the back key, ends this activity
        // unless it is already finishing.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.btn_permission_enable)
    public void onEnableClick(final View view) {
        StatisticReporter.reportGuideEnableClick(this, guideInfo);
        // Stays empty for a permissionType other than 0 or 1. No settings screen opens then, but
        // the guide window and the poll still start.
        String message = "";
        if (this.guideInfo.permissionType == 1) {
            // When no activity handles the usage access settings action, a one-button alert is
            // shown. The method returns before any timer or poll starts.
            if (!PermissionUtils.isIntentAvailable(this, new Intent("android.settings.USAGE_ACCESS_SETTINGS"))) {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.guide_usage_settings_missing)
                        .setPositiveButton(R.string.guide_ok,
                                (dialog, which) -> dialog.dismiss())
                        .create();
                alertDialog.show();
                return;
            }
            startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1);
            message = getString(R.string.guide_usage_window_tip, getString(R.string.app_name));
        } else if (this.guideInfo.permissionType == 0) {
            startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 2);
            message = getString(R.string.guide_notification_window_tip, getString(R.string.app_name));
        }
        Intent guideIntent = new Intent(this, AppUsgGuideWindowActivity.class);
        guideIntent.putExtra("msg_guide_window_show", message);

        // show the guide window shortly after the settings screen opens
        delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // observeOn moves this callback to the main thread. If the activity became
                    // invalid during the 500 ms, the window is skipped, but the timer is still
                    // disposed.
                    if (!ActivityChecks.isInvalid(this)) {
                        startActivity(guideIntent);
                        overridePendingTransition(R.anim.guide_window_enter, 0);
                    }
                    delayDisposable.dispose();
                });

        // poll every 200 ms until the permission is granted
        pollDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // No observeOn is applied here, so with interval's default computation
                    // scheduler this check and the calls below run on a background thread.
                    if (isPermissionGranted()) {
                        if (!ActivityChecks.isInvalid(PermissionGuideActivity.this)) {
                            // Starting this class again is the grant signal. When that intent
                            // reaches this instance, onNewIntent sets RESULT_OK and finishes.
                            startActivity(new Intent(PermissionGuideActivity.this, PermissionGuideActivity.class));
                            StatisticReporter.reportGuideGrant(this, guideInfo);
                        }
                        pollDisposable.dispose();
                    }
                });
    }

    @OnClick(R.id.btn_permission_cancel)
    public void onCancelClicked(final View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.in_from_right, android.R.anim.fade_out);
    }

    @Override
    public void onDialogEnableClick(View v) {
        onEnableClick(v);
    }

    public final void showDialog() {
        showPermissionDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        // Coming back to the top, from settings or any screen above, stops both the poll and a
        // pending window launch. After that, a grant is only detected by a new enable click.
        if (this.pollDisposable != null && !this.pollDisposable.isDisposed()) {
            this.pollDisposable.dispose();
        }
        if (this.delayDisposable != null && !this.delayDisposable.isDisposed()) {
            this.delayDisposable.dispose();
        }
    }
}
