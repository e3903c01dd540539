/*
 * At launch, and again on each new intent, checks whether the privacy agreement is stored. If it
 * is, goToMain runs; if not, a non-cancelable dialog waits for onAgree or onDisagree. goToMain
 * records the first-launch date on the first pass and clears is_first_launch on later ones, then
 * forwards every extra of the current intent to MainActivity and finishes.
 */
package com.torsavio.security.clean.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.SecurityApp;
import com.torsavio.security.clean.ui.base.BaseActivity;
import com.torsavio.security.clean.ui.main.MainActivity;

import unnamed.AppSettings;
import unnamed.DateUtil;
import unnamed.PrivacyDialog;
import unnamed.PrivacyDialogListener;
import unnamed.PrivacyManager;
import unnamed.SdkInitializer;
import unnamed.SpUtils;

/**
 * Launcher: asks for the privacy agreement until given, keeps the first-run dates, then hands the
 * launch (with every extra: intent_goto, entry_point, extra_next_activity ...) to MainActivity.
 */
public class SplashActivity extends BaseActivity implements PrivacyDialogListener {
    public PrivacyDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SecurityApp.recordLaunchSource(this, "action_awake_from_launcher");
        if (PrivacyManager.getInstance(this).isAgreed()) {
            goToMain();
        } else {
            privacyDialog = new PrivacyDialog(this, this, false);
            privacyDialog.setCancelable(false);
            privacyDialog.show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes goToMain forward this intent's extras instead of the first one's.
        setIntent(intent);
        // Without agreement, the new intent just waits behind the open dialog.
        if (PrivacyManager.getInstance(this).isAgreed()) {
            goToMain();
        }
    }

    @Override
    public void onAgree() {
        PrivacyManager.getInstance(this).setAgreed(true);
        // The agreement is saved before the SDKs are initialised.
        SdkInitializer.init(this);
        privacyDialog.dismiss();
        goToMain();
    }

    @Override
    public void onDisagree() {
        privacyDialog.dismiss();
        finish();
    }

    public void goToMain() {
        // An empty stored date marks the first pass. is_first_launch is cleared only from the
        // second launch onward.
        if (TextUtils.isEmpty(SpUtils.getString("sp_first_launched_time", ""))) {
            SpUtils.putString("sp_first_launched_time", DateUtil.getCurrentDate());
        } else {
            AppSettings.getInstance().setBoolean("is_first_launch", false);
        }
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
