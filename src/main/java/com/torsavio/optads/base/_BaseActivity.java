/*
 * Base activity that injects the BackgroundLibrary, makes the status bar transparent unless a
 * subclass opts out, starts StatsTracker on creation, and manages a single loading dialog.
 * showLoading and hideLoading from BaseView go to showLoadingDialog and dismissLoading.
 * showLoadingDialog replaces any current dialog, stores the new one in loadingDialog and shows it
 * through showDialog, which refuses to show while the activity is finishing.
 */
package com.torsavio.optads.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.noober.background.BackgroundLibrary;

import unnamed.BaseView;
import unnamed.LoadingDialog;
import unnamed.StatsTracker;

public class _BaseActivity extends AppCompatActivity implements BaseView {
    public LoadingDialog loadingDialog;

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg != null ? msg : "正在加载...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the injection is in place ahead of any view inflation by
        // this activity.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar())
            setStatusBarTransparent();
        StatsTracker.init();
    }

    /**
     * Subclasses return false to keep the system status bar; onCreate checks this once, so
     * changing it later has no effect.
     */
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clearing the field lets the next showLoadingDialog create a fresh dialog. Calling this with
     * no dialog does nothing, and any exception from dismiss is printed rather than thrown.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Dialog dialog) {
        if (dialog == null)
            return;
        // A finishing activity skips the show and logs a warning; any exception thrown by show
        // itself is caught below.
        if (isFinishing()) {
            Log.w("PigsyActivity", "Cannot display alert when Finishing");
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At most one loading dialog is tracked, so an existing one is dismissed before the
     * replacement is created.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog != null)
            dismissLoading();
        // The field is assigned before showDialog runs, so it holds the dialog even when
        // showDialog skips it because the activity is finishing.
        Dialog dialog = loadingDialog = LoadingDialog.create(this, msg);
        showDialog(dialog);
    }

    /**
     * 兼容性透明状态栏
     */
    public final void setStatusBarTransparent() {
        //兼容性透明状态栏
        int sdkInt = Build.VERSION.SDK_INT;
        // API 21 and up draws content under a fully transparent status bar. API 19 and 20 fall
        // back to a translucent status flag. Below 19 nothing changes.
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // 21表示5.0
                Window window = getWindow();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend behind the status
                // bar without resizing as the bars change.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                // 19表示4.4
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // OR-ing into the existing flags keeps every other window flag already set.
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(localLayoutParams);
            }
        }
    }

}
