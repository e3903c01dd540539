/*
 * Hosts a single install or uninstall dialog over an otherwise empty activity. onCreate reads the
 * dialog type and an optional app name from the launching intent. onResume then picks the matching
 * show method, which reports a statistics event, builds the fragment with that app name and shows
 * it under a fixed tag. The tag lookup keeps later resumes from stacking a second copy, and a type
 * that matches neither constant shows nothing.
 */
package com.torsavio.security.clean.ui.appsListener.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torsavio.security.clean.ui.base.BaseActivity;

import unnamed.ActivityChecks;
import unnamed.ActivityHelper;
import unnamed.InstallDialogFragment;
import unnamed.Logger;
import unnamed.StatisticReporter;
import unnamed.UninstallDialogFragment;

public class CommonDialogActivity extends BaseActivity {
    public String dialogType;
    /**
     * The most recently shown dialog fragment; it stays null until a show method gets past its tag
     * check.
     */
    public DialogFragment dialogFragment;
    public String appName;

    public CommonDialogActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        Intent intent = this.getIntent();
        if (null != intent) {
            // A missing intent or a missing type extra leaves dialogType null, so onResume shows
            // no dialog.
            this.dialogType = intent.getStringExtra("extra_dialog_type");
            if (intent.hasExtra("extra_app_name")) {
                // Without this extra appName stays null, and the fragment is built with null.
                this.appName = intent.getStringExtra("extra_app_name");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first; a dialog that is already present is not
        // added again.
        if (!ActivityChecks.isInvalid(this)) {
            if ("dialog_type_install".equals(this.dialogType)) {
                this.showInstallDialog();
            } else if ("dialog_type_uninstall".equals(this.dialogType)) {
                this.showUninstallDialog();
            }
        }

    }

    public final void showInstallDialog() {
        // The public show methods repeat the validity check because they can be called outside
        // onResume.
        if (!ActivityChecks.isInvalid(this)) {
            // Any exception while showing is logged. The activity stays open with no dialog.
            try {
                FragmentManager fm = this.getSupportFragmentManager();
                if (fm.findFragmentByTag("dialog_install") != null) {
                    return;
                }
                // Reported only when a new dialog is about to be shown, so a resume with the
                // dialog already up logs no event.
                StatisticReporter.reportEvent(this, "install_applock_protect_show");
                InstallDialogFragment fragment = InstallDialogFragment.newInstance(this.appName);
                this.dialogFragment = fragment;
                fragment.show(fm, "dialog_install");
            } catch (Exception e) {
                Logger.debug("CommonDialogActivity", "SHOW FAILED " + e.toString());
            }

        }
    }

    public final void showUninstallDialog() {
        if (!ActivityChecks.isInvalid(this)) {
            try {
                FragmentManager fm = this.getSupportFragmentManager();
                if (fm.findFragmentByTag("dialog_uninstall") != null) {
                    return;
                }
                StatisticReporter.reportEvent(this, "uninstall_junk_clean_show");
                UninstallDialogFragment fragment = UninstallDialogFragment.newInstance(this.appName);
                this.dialogFragment = fragment;
                fragment.show(fm, "dialog_uninstall");
            } catch (Exception e) {
                Logger.debug("CommonDialogActivity", "SHOW FAILED " + e.toString());
            }

        }
    }
}
