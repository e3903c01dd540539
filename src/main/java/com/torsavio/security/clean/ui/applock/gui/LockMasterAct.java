/*
 * Main app-lock screen: it shows a fragment of app entries with their lock state and a count line,
 * keeps the lock service and a background worker running, and loads a banner ad. Each onResume
 * rebuilds the presenter and registers for EventBus events, and onPause unregisters;
 * LockedAppsEvent and LockCountEvent refresh the fragment and the count text. When the "is_lock"
 * preference is false, initViews either starts the usage-access flow or records the lock as active
 * and may remind about a security question. That flow opens the system settings, shows a guide
 * overlay after 500 ms and polls every 200 ms for access, and onActivityResult records the
 * outcome.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.R;
import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;
import com.torsavio.security.clean.ui.applock.worker.LockLockMasterWorker;
import com.torsavio.security.clean.ui.base.BaseActivity;
import com.torsavio.security.clean.ui.permissionguide.AppUsgGuideWindowActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityChecks;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.AppLoader;
import unnamed.ConfigManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LockCountEvent;
import unnamed.LockAppsFragment;
import unnamed.LockMasterPresenter;
import unnamed.LockMasterView;
import unnamed.LockService;
import unnamed.LockedAppsEvent;
import unnamed.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PermissionUtils;
import unnamed.PreferenceHelper;
import unnamed.StatisticReporter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import unnamed.ToastUtils;
import unnamed.VersionChecks;
import unnamed.WorkScheduler;

public class LockMasterAct extends BaseActivity implements LockMasterView, View.OnClickListener {

    /**
     * Button leading to LockSetPasswordAct; it is made visible only when "is_lock" is true, and
     * LockCountEvent enables it only while the count is non-zero.
     */
    public AppCompatTextView chooseAppsText;

    public RelativeLayout adContainer;
    public View closeButton;
    /**
     * Request code for the usage-access settings screen; onActivityResult acts only on this code.
     */
    public int usageRequestCode = 1;

    /**
     * Usage-access guide dialog; its dismiss listener finishes the activity unless access has been
     * granted.
     */
    public AlertDialog guideDialog;
    /**
     * Pending 500 ms timer that opens the guide overlay; onResume disposes it so it cannot fire
     * after the user comes back.
     */
    public Disposable openGuideDisposable;
    /**
     * Polling every 200 ms for usage access; it is disposed on resume and destroy, or by itself
     * once access is seen.
     */
    public Disposable recheckDisposable;

    public TextView statusText;
    public ProgressBar progressBar;

    /**
     * Recreated on each resume after the previous instance is released.
     */
    public LockMasterPresenter presenter;

    /*--------------- UI 层 -----------------*/
    public Toolbar toolbar;

    /*---------------------------------------
     * ----------------- 生命周期 ---------------*
     *---------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_master);

        initToolbar();
        initViews(savedInstanceState);
        initAppLoader();
        // The lock service is started only on supported versions and only when it is not already
        // running.
        if (VersionChecks.isSupported()) {
            if (!LockService.getInstance().isRunning(this)) {
                LockService.getInstance().start(this);
            }
        }
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lock_main, menu);
        // With "is_lock" true, which is also the default when unset, the settings item is hidden.
        if (PreferenceHelper.getInstance().getBoolean(
                "is_lock",
                true
        )) {
            MenuItem resetMenuItem = menu.findItem(R.id.action_settings);
            resetMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!isFinishing() && !stopped) {
                finish();
                return true;
            }
        } else if (id == R.id.action_settings) {
            if (!isFinishing() && !stopped) {
                Intent intent = new Intent(LockMasterAct.this, LockSettingAct.class);
                startActivity(intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the subscriber is registered only while the
        // screen is in front; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        if (presenter != null) {
            presenter.release();
        }
        presenter = new LockMasterPresenter(this);
        presenter.loadApps(this);
        // Returning to the screen, for example from the usage-access settings, stops the pending
        // guide timer and the permission polling.
        if (recheckDisposable != null && !recheckDisposable.isDisposed()) {
            recheckDisposable.dispose();
        }
        if (openGuideDisposable != null && !openGuideDisposable.isDisposed()) {
            openGuideDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        if (recheckDisposable != null && !recheckDisposable.isDisposed()) {
            recheckDisposable.dispose();
        }
    }

    /**
     * ThreadMode.MAIN delivers both events on the main thread, so the handlers can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockedAppsEvent lockedAppsEvent) {
        Logger.debug("LockMasterAct", "onEvent: " + lockedAppsEvent);
        showLockedApps(lockedAppsEvent.apps);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockCountEvent countEvent) {
        updateLockedCountText(countEvent.count);
        if (chooseAppsText != null) {
            // Example: a count of 0 disables the button while its text still shows 0.
            chooseAppsText.setEnabled(countEvent.count != 0);
            chooseAppsText.setText(getString(R.string.lock_protect_apps_count, countEvent.count));
        }
    }

    /*---------------------------------------
     * ----------------- 初始化 UI 层 ---------------*
     *---------------------------------------*/

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.applock);
        }
    }

    public final void initViews(Bundle savedInstanceState) {
        closeButton = findViewById(R.id.ad_close);
        closeButton.setOnClickListener(this);

        adContainer = findViewById(R.id.native_ad_container);
        chooseAppsText = findViewById(R.id.tv_protect);
        // Opens the set-password screen and finishes this one, so this screen does not stay on the
        // back stack.
        chooseAppsText.setOnClickListener(v -> {
            StatisticReporter.reportEvent(LockMasterAct.this, "applockprotect_click");
            Intent intent = new Intent(LockMasterAct.this, LockSetPasswordAct.class);
            startActivity(intent);
            LockMasterAct.this.finish();
        });

        // Setup runs only when "is_lock" is false. On API 21 and up, usage access comes first;
        // below 21, the lock state is recorded and the worker enqueued only while the flag is not
        // yet set.
        if (!PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                if (!PermissionUtils.hasUsageAccess(this)) { // 若还没开启使用情况访问
                    showUsageAccessDialog();
                } else {
                    // Access is already granted: mark the lock active, enqueue the worker and
                    // clear the new-lock flag, the same steps onActivityResult takes after the
                    // settings screen.
                    PreferenceHelper.getInstance().putBoolean(
                            "app_lock_state", true
                    );
                    // 启动工作管理器
                    WorkScheduler.enqueue(LockLockMasterWorker.class);
                    PreferenceHelper.getInstance().putBoolean(
                            "app_lock_new", false
                    );

                    // 检查密保，没有设置就提醒
                    String answer = PreferenceHelper.getInstance().getString(
                            "key_security_question_answer",
                            "key_security_question_answer_not_set"
                    );
                    // The sentinel default means no security answer is stored, which is what
                    // triggers the reminder.
                    if (TextUtils.equals(answer, "key_security_question_answer_not_set")) {
                        showSecurityRemindDialog();
                    }
                }
            } else {
                // 保存锁的开启状态到preference内
                if (!PreferenceHelper.getInstance().isFlagSet("app_lock_state")) {
                    PreferenceHelper.getInstance().putBoolean(
                            "app_lock_state", true
                    );
                    StatisticReporter.reportEvent(LockMasterAct.this, "below_api21_applock_ok");
                    // 启动工作管理器
                    WorkScheduler.enqueue(LockLockMasterWorker.class);
                }

                // 检查密保，没有设置就提醒
                String answer = PreferenceHelper.getInstance().getString(
                        "key_security_question_answer",
                        "key_security_question_answer_not_set"
                );
                if (TextUtils.equals(answer, "key_security_question_answer_not_set")) {
                    showSecurityRemindDialog();
                }
            }
        }
        statusText = findViewById(R.id.lock_status_text);
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * Reports no access when the activity is invalid; otherwise asks PermissionUtils through the
     * base context. The polling in showUsageAccessDialog calls it off the main thread.
     */
    public final boolean hasUsagePermission() {
        if (!ActivityChecks.isInvalid(this)) {
            return PermissionUtils.hasUsageAccess(getBaseContext());
        }
        return false;
    }

    @Override
    public void showLockedApps(List<CommLockInfo> appInfos) {
        LockAppsFragment fragment = LockAppsFragment.newInstance(appInfos);
        int count = 0;
        // Counts entries whose isSetUnLock() is false. Example: five entries with two of them true
        // give a count of 3.
        for (int i = 0; i < appInfos.size(); i++) {
            if (!appInfos.get(i).isSetUnLock()) {
                count += 1;
            }
        }
        updateLockedCountText(count);
        // Replaces any earlier list fragment in the container, then hides the progress bar.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, null).commit();
        progressBar.setVisibility(View.INVISIBLE);
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            chooseAppsText.setVisibility(View.VISIBLE);
            StatisticReporter.reportEvent(LockMasterAct.this, "choose_apps");
            chooseAppsText.setText(getString(R.string.lock_protect_apps_count, count));
        }
    }

    public void showSecurityRemindDialog() {
        // "has_reminded_security" works as a small state machine. Unset or 1 moves to 2 without a
        // dialog, 2 shows the dialog, and dismissal stores -1, after which neither branch acts. So
        // the reminder appears on the second qualifying call.
        int hasShowDialog = PreferenceHelper.getInstance().getInt("has_reminded_security", 0);
        if (hasShowDialog == 2) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.dialog_lock_message, null);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setNegativeButton(getString(R.string.lock_dialog_later), (dialogInterface, i) -> {
                    })
                    .setPositiveButton(getString(R.string.lock_dialog_set), (dialogInterface, i) -> {
                        // Set opens the security-question screen through launchDefault; Later only
                        // closes the dialog.
                        LockUnlearnPasswordAct.launchDefault(this);
                    })
                    .setView(view)
                    .create();
            if (!isFinishing() && dialog != null) { // 若工程没结束才显示dialog，避免报错
                dialog.show();// 这两行代码将弹出dialog
            }
            StatisticReporter.reportEvent(LockMasterAct.this, "security_remind");
            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.lock_remind_title));
            ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.lock_remind_text));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.lock_dialog_negative));
            // Dismissal by either button stores -1, which ends the reminder cycle.
            dialog.setOnDismissListener(dialog1 -> PreferenceHelper.getInstance().putInt("has_reminded_security", -1));
            dialog.setCanceledOnTouchOutside(false); // 触摸dialog外界，dialog依然处于显示状态
        } else {
            int remind = PreferenceHelper.getInstance().getInt("has_reminded_security", 1);
            if (remind == 1) {
                PreferenceHelper.getInstance().putInt("has_reminded_security", 2);
            }
        }
    }

    public void updateLockedCountText(int count) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The count and the label get separate text appearances. Example: count 3 with "is_lock"
        // false gives "3 " plus the locked label, with the count style on index 0 and the label
        // style from index 2.
        TextAppearanceSpan countSpan = new TextAppearanceSpan(this, R.style.LockCountText);
        TextAppearanceSpan labelSpan = new TextAppearanceSpan(this, R.style.LockLabelText);
        int countStart = builder.length();
        builder.append("" + count);
        builder.setSpan(countSpan, countStart, builder.length(), 17);
        builder.append(" ");
        int labelStart = builder.length();
        // 已加锁时只显示说明文字
        if (PreferenceHelper.getInstance().getBoolean("is_lock", true)) {
            // When "is_lock" is true, the builder is cleared and only the no-pattern label
            // remains, so labelStart is reset to 0 for the label span.
            builder.clear();
            labelStart = builder.length();
            builder.append(getString(R.string.lock_no_pattern_label));
        } else {
            builder.append(getString(R.string.lock_apps_locked_label));
        }
        builder.setSpan(labelSpan, labelStart, builder.length(), 17);
        statusText.setText(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the usage-access request is handled, and access is read from PermissionUtils rather
        // than from resultCode.
        if (requestCode == usageRequestCode) {
            if (PermissionUtils.hasUsageAccess(this)) { // 校验 使用情况访问权
                StatisticReporter.reportEvent(LockMasterAct.this, "data_usage_ok");
                StatisticReporter.reportCreatePassword("data_usage_ok");
                StatisticReporter.reportEvent(this, "applockcomplete_click");
                PreferenceHelper.getInstance().putBoolean(
                        "app_lock_state", true
                );
                WorkScheduler.enqueue(LockLockMasterWorker.class);

                // Dismissing the guide fires its dismiss listener, which finishes only when access
                // is missing, so with access granted the screen stays open.
                if (guideDialog != null && guideDialog.isShowing()) {
                    guideDialog.dismiss();
                }
                PreferenceHelper.getInstance().putBoolean(
                        "app_lock_new", false
                );
            } else {
                StatisticReporter.reportEvent(LockMasterAct.this, "data_usage_failed");
                StatisticReporter.reportCreatePassword("data_usage_failed");
                ToastUtils.show(LockMasterAct.this, getResources().getString(R.string.lock_usage_access_failed));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticReporter.reportEvent(this, "applockback_click");
    }

    /*---------------------------------------
     * ----------------- 初始化 数据层 ---------------*
     *---------------------------------------*/

    public final void initAppLoader() {
        new AppLoader(this);
    }

    public final void loadAd() {
        String adId = AdConfig.mainBanner.getId();
        AdLoader.load(
                this,
                adContainer,
                adId,
                AdViewFactory.create(this, R.layout.layout_feed_ad, adId),
                new AdLoader.AdLoadCallback() {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        // The close button appears only after an ad has been shown and only when
                        // ConfigManager allows closing ads.
                        if (ConfigManager.isShowCloseOnAds(LockMasterAct.this)) {
                            if (closeButton != null) {
                                closeButton.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
        );
    }

    public final void showUsageAccessDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_usage_access, null, false);
        TextView confirm = dialogView.findViewById(R.id.btn_confirm);
        TextView descriptionTextView = dialogView.findViewById(R.id.btn_cancel);

        guideDialog = new AlertDialog.Builder(this).setView(dialogView).create();

        if (!isFinishing()) {
            guideDialog.show();
        }

        // Touching outside cancels the dialog, which also dismisses it and, without usage access,
        // finishes the activity.
        guideDialog.setCanceledOnTouchOutside(true);

        confirm.setOnClickListener(view -> {

            StatisticReporter.reportEvent(this, "applocklaststepok_click");

            // Only devices that resolve ACTION_USAGE_ACCESS_SETTINGS get the settings flow; other
            // devices see a notice dialog.
            if (PermissionUtils.isIntentAvailable(this, new Intent(
                    Settings.ACTION_USAGE_ACCESS_SETTINGS
            ))) {
                Intent usageAccessSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                usageAccessSettings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses usageRequestCode so onActivityResult can record the outcome when the user
                // returns.
                startActivityForResult(usageAccessSettings, usageRequestCode);

                // 打开引导窗口
                Intent intent = new Intent(
                        LockMasterAct.this,
                        AppUsgGuideWindowActivity.class
                );
                intent.putExtra("msg_guide_window_show", getString(
                        R.string.guide_usage_window_tip,
                        getString(com.qq.e.R.string.app_name)
                ));
                // Delayed 500 ms and delivered on the main thread, so the guide starts after the
                // settings screen has been launched. It checks that the activity is still valid
                // and disposes itself after firing.
                openGuideDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (!ActivityChecks.isInvalid(LockMasterAct.this)) {
                                startActivity(intent);
                                overridePendingTransition(R.anim.lock_guide_in, 0);
                            }
                            openGuideDisposable.dispose();
                        });

                // 定时检查是否已获得使用情况访问权
                recheckDisposable = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    if (hasUsagePermission()) {
                        if (!ActivityChecks.isInvalid(LockMasterAct.this)) {
                            startActivity(new Intent(LockMasterAct.this, LockMasterAct.class));
                        }
                        recheckDisposable.dispose();
                    }
                });

            } else {
                AlertDialog notSupportDialog = new AlertDialog.Builder(this).setMessage(R.string.guide_usage_settings_missing).setPositiveButton(R.string.guide_ok, (dialogInterface, i) -> dialogInterface.dismiss()).create();
                notSupportDialog.show();
            }
        });
        // The second button cancels the dialog, which leads to the dismiss listener below.
        descriptionTextView.setOnClickListener(v -> guideDialog.cancel());
        guideDialog.setOnDismissListener(dialog -> {
            //检测如果用户未获取到使用情况访问的权限直接关闭dialog就finish当前界面
            if (!PermissionUtils.hasUsageAccess(this)) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Removes the ad views and hides the close button; any exception thrown here is ignored.
        if (view.getId() == R.id.ad_close) {
            try {
                adContainer.removeAllViews();
                view.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }
}
